/*
 * Holds the value, color, text, title and tag of one chart bar, with value equality over all five
 * fields, a hash built from the same fields and a readable toString.
 */
package app.availability.chart;

import java.util.Objects;

import app.text.util.TextHelper;

/** Data of one bar of the bar chart */
public final class BarChartModel {
    // bar chart value to display
    public int barValue;
    public int barColor; // the color of the rect
    public String barTextValue; // text value of rect
    public String barTextTitle; // text value for title
    public String barTag; // tag of the bar

    public BarChartModel(final int barValue,
                         final int barColor,
                         final String barTextValue,
                         final String barTextTitle,
                         final String barTag) {
        this.barValue = barValue;
        this.barColor = barColor;
        this.barTextValue = barTextValue;
        this.barTextTitle = barTextTitle;
        this.barTag = barTag;
    }

    /**
     * Defaults both numbers to 0 and every string to empty, so a default model holds no null
     * strings.
     */
    public BarChartModel() {
        this(0, 0, "", "", "");
    }

    public final void setBarTextValue(final String value) {
        this.barTextValue = value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;

        if (!(o instanceof BarChartModel))
            return false;
        final BarChartModel other = (BarChartModel) o;


        // Numbers are compared first, then strings with Objects.equals, which treats two nulls as
        // equal.
        if (barValue != other.barValue)
            return false;

        if (barColor != other.barColor)
            return false;

        if (!Objects.equals(barTextValue, other.barTextValue))
            return false;

        if (!Objects.equals(barTextTitle, other.barTextTitle))
            return false;

        if (!Objects.equals(barTag, other.barTag))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Seeds the hash from the two ints: barValue 2 and barColor 3 give (2 * 31 + 3) * 31 =
        // 2015; the strings are then folded in, barTag by plain addition.
        int result = (barValue * 31 + barColor) * 31;
        result = TextHelper.combineHash(barTextValue, result, 31);
        result = TextHelper.combineHash(barTextTitle, result, 31);
        result = result + barTag.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Lists each field as name=value in declaration order inside BarChartModel(...).
        return TextHelper.newBuilderFromString("BarChartModel(barValue=")
                .append(barValue)
                .append(", barColor=")
                .append(barColor)
                .append(", barTextValue=")
                .append(barTextValue)
                .append(", barTextTitle=")
                .append(barTextTitle)
                .append(", barTag=")
                .append(barTag)
                .append(')')
                .toString();
    }
}
