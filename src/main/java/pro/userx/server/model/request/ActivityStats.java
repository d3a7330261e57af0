/*
 * A plain holder of four interaction counters serialized under their field names. It has no
 * increment logic, so callers read a count, change it and write it back through the setters.
 */
package pro.userx.server.model.request;

import androidx.annotation.Keep;

import userx.JsonField;

public class ActivityStats {

    @JsonField(name = "screensCount")
    @Keep
    private int screensCount;

    @JsonField(name = "clicksCount")
    @Keep
    private int clicksCount;

    @JsonField(name = "swipesCount")
    @Keep
    private int swipesCount;

    @JsonField(name = "paramsCount")
    @Keep
    private int paramsCount;

    /**
     * All counters start at 0.
     */
    public ActivityStats() { }

    /**
     * Arguments map in order to screens, clicks, swipes and params. Swapping them mislabels the
     * counts in the JSON.
     */
    public ActivityStats(int screensCount, int clicksCount, int swipesCount, int paramsCount) {
        this.screensCount = screensCount;
        this.clicksCount = clicksCount;
        this.swipesCount = swipesCount;
        this.paramsCount = paramsCount;
    }

    @Keep
    public void setClicksCount(int clicksCount) {
        this.clicksCount = clicksCount;
    }

    @Keep
    public int getClicksCount() {
        return clicksCount;
    }

    @Keep
    public int getParamsCount() {
        return paramsCount;
    }

    @Keep
    public void setParamsCount(int paramsCount) {
        this.paramsCount = paramsCount;
    }

    @Keep
    public int getScreensCount() {
        return screensCount;
    }

    @Keep
    public void setScreensCount(int screensCount) {
        this.screensCount = screensCount;
    }

    @Keep
    public int getSwipesCount() {
        return swipesCount;
    }

    @Keep
    public void setSwipesCount(int swipesCount) {
        this.swipesCount = swipesCount;
    }
}
