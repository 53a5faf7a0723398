/*
 * Contract for a serial scale: readings, zeroing, request pacing and shutdown.
 */
package norlavio.scale;

public interface Scale {

    public ScaleData getWeight();

    public void sendZeroRequest();

    public ScaleData sendWeightRequest();

    public int getRequestInterval();

    public void close();

}
