/*
 * Carries a centre's public details, such as contact, location, hours, links and session times,
 * read from JSON under the keys named in the SerializedName annotations. No setters exist. Apart
 * from getCentreAddress, which joins the address parts into two lines, each getter returns its
 * field unchanged.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

public final class InfoEntity extends BaseEntity {
    @SerializedName("websiteurl")
    private String websiteUrl;
    private String address, email, logo, phone, state, suburb, name, uv;
    @SerializedName("postcode")
    private String postCode;
    private String acecqa;
    @SerializedName("closingtime")
    private String closingTime;
    @SerializedName("facebookurl")
    private String facebookUrl;
    @SerializedName("mediaurl")
    private String mediaUrl;
    @SerializedName("openingtime")
    private String openingTime;
    @SerializedName("operatinginfo")
    private String operatingInfo;
    /**
     * The JSON key reenrolmentdetails fills welteRexDetails, so the field name and its key differ.
     */
    @SerializedName("reenrolmentdetails")
    private String welteRexDetails;
    /**
     * Stays null when the key is absent, so callers of getSessionTimes must handle null.
     */
    @SerializedName("sessiontimes")
    private List<String> sessionTimes;
    @SerializedName("title")
    private String title;

    public InfoEntity() {
        super(false, 1, null);
    }

    public final String getAcecqa() {
        return this.acecqa;
    }

    /**
     * Locale.US keeps the formatting the same on any device locale. With address X, suburb S,
     * state T and postCode P, this returns X, a newline, then S T P. A null part prints as the
     * text null.
     */
    public final String getCentreAddress() {
        Locale locale = Locale.US;
        return String.format(locale, "%s\n%s %s %s", this.address, this.suburb, this.state, this.postCode);
    }

    public final String getClosingTime() {
        return this.closingTime;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFacebookUrl() {
        return this.facebookUrl;
    }

    public final String getLogo() {
        return this.logo;
    }

    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOpeningTime() {
        return this.openingTime;
    }

    public final String getOperatingInfo() {
        return this.operatingInfo;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getWelteRexDetails() {
        return this.welteRexDetails;
    }

    public final List<String> getSessionTimes() {
        return this.sessionTimes;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUv() {
        return this.uv;
    }

    public final String getWebsiteUrl() {
        return this.websiteUrl;
    }
}
