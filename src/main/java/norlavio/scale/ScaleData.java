/*
 * Read-only view of one scale reading: net weight, stability and range flags.
 */
package norlavio.scale;

public interface ScaleData {

    public int getNetWeight();

    public boolean isStable();

    public boolean isOverweight();

    public boolean isUnderweight();

}
