/*
 * Mutable reading filled in by ScaleWizProtocol's parsers and returned through ScaleData.
 * ScaleWizProtocol keeps one instance and rewrites it on every parse, so a reading already handed
 * out changes as later frames arrive.
 */
package norlavio.scale;

public class ScaleDataWizProtocol implements ScaleData {

    /**
     * The parsers store the parsed decimal times 1000, truncated; "1.250" becomes 1250.
     */
    private int netWeight;

    private boolean stable;

    private boolean underweight;

    private boolean overweight;

    public void setNetWeight(int netWeight) {
        this.netWeight = netWeight;
    }

    public void setStable(boolean stable) {
        this.stable = stable;
    }

    public int getNetWeight() {
        return netWeight;
    }

    public boolean isStable() {
        return stable;
    }

    public void setUnderweight(boolean underweight) {
        this.underweight = underweight;
    }

    public void setOverweight(boolean overweight) {
        this.overweight = overweight;
    }

    public boolean isUnderweight() {
        return underweight;
    }

    public boolean isOverweight() {
        return overweight;
    }

}
