/*
 * Holds one news item that Gson fills from the featured_image and rendered keys or that callers
 * build through the constructor. The rendered text and featured image are final and cannot change
 * after construction, so imageUrl is the only field a caller can replace afterward.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

public final class NewsChild extends BaseEntity {

    @SerializedName("featured_image")
    private final String featuredImage;

    private String imageUrl;

    @SerializedName("rendered")
    private final String rendered;

    public NewsChild(String rendered, String featuredImage, String imageUrl) {
        super();
        this.rendered = rendered;
        this.featuredImage = featuredImage;
        this.imageUrl = imageUrl;
    }

    public final String getFeaturedImage() {
        return this.featuredImage;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getRendered() {
        return this.rendered;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
