/*
 * Drives a scale over a serial port through an AclasDevice from AclasFactory. The constructor
 * opens the port and sends "ACLAS"; if that text is read back, aclasMode switches the request and
 * zero commands from the ASCII bytes 'W' and 'Z' to 0x11 and 0xFD. getWeight reads raw bytes and
 * recognizes two shapes: CR...LF frames of 3 or 9 bytes, handled by parseFrame, and reads of at
 * least 13 bytes containing 0x01 0x02, handled by parseWeightLine. Both parsers write into the
 * single weightData object and set weightPending after a stable reading, which makes the next
 * sendWeightRequest return null. close stops getWeight and releases the device.
 */
package norlavio.scale;

import norlavio.AclasDevice;
import norlavio.AclasFactory;

import android.util.Log;

public class ScaleWizProtocol implements Scale {

    public static final String tag = "AclasArmPosDBG";

    /**
     * Cleared only by close; getWeight loops until then.
     */
    private volatile boolean running = true;

    public static final byte H = 0x48;

    public static final byte L = 0x4C;

    public static final byte W = 0x57;

    public static final byte Z = 0x5A;

    public static final byte I = 0x49;

    public static final byte F = 0x46;

    public static final byte CR = 0x0D;

    public static final byte LF = 0x0A;

    public static final byte SPACE = 0x20;

    public static final byte RECEIVED_OVERWEIGHT = 0x48;

    public static final byte RECEIVED_UNDERWEIGHT = 0x4C;

    public static final byte RECEIVED_ZERO = 0x5A;

    public static final byte RECEIVED_FAIL = 0x46;

    public static final byte REQUEST_INFO = (byte) 'I';

    public static final byte REQUEST_WEIGHT = (byte) 'W';

    public static final byte REQUEST_ZERO = (byte) 'Z';

    private AclasDevice device = null;

    /**
     * True only when the handshake echo was seen; it selects the command bytes.
     */
    private boolean aclasMode = false;

    /**
     * Reused for every read; readBytes copies out just the bytes received.
     */
    private byte[] readBuffer = new byte[512];

    /**
     * Set when a stable reading is parsed and consumed by the next sendWeightRequest.
     */
    private boolean weightPending = false;

    private StringBuilder dataBuffer = new StringBuilder();

    private ScaleDataWizProtocol weightData = new ScaleDataWizProtocol();

    @Override
    public int getRequestInterval() {
        return 300;
    }

    public ScaleWizProtocol(String device, int baudrate, int buffersize) {
        if (ScaleWizProtocol.this.device == null) {
            ScaleWizProtocol.this.device = AclasFactory.getInstance().GetAclasDevice(DEVICE_SCALE);
            // The parameter shadows the field, hence the qualified ScaleWizProtocol.this.device.
            // Example: "/dev/ttyS3" becomes "/dev/ttyS3,9600,2048".
            device += "," + String.valueOf(baudrate) + "," + String.valueOf(buffersize);
            // A non-negative result counts as open; the handshake is only tried on an open port.
            boolean res = ScaleWizProtocol.this.device.AclasOpen(device) >= 0;
            if (res) {
                aclasMode = checkAclasHandshake();
            }
            Log.d("IDAN", "Open serialport:" + res + " mBFalgAclas:" + aclasMode);
        }
    }

    @Override
    public ScaleData getWeight() {
        // Nine bytes is the longest CR...LF frame parseFrame handles. receiveIndex starts at 0, so
        // bytes before the first CR fill the buffer from index 0.
        byte[] weightBuffer = new byte[9];
        byte[] receiveBuffer = null;
        int receiveIndex = 0;

        while (running) {
            receiveBuffer = readBytes();
            if (receiveBuffer != null) {
                Log.d("IDAN", "getWeight: got data: " + hexDump(receiveBuffer, receiveBuffer.length));

                // A CR restarts the frame at index 1, and an LF closes it with length receiveIndex
                // + 1. Bytes past nine are dropped, and an LF with no room left is ignored, so the
                // frame waits for the next CR. Example: CR "01.250" x LF has length 9 and is
                // parsed as 1250. Bytes left in this read after a return are discarded.
                for (int i = 0; i < receiveBuffer.length; i++) {
                    if (receiveBuffer[i] == CR) {
                        weightBuffer[0] = CR;
                        receiveIndex = 1;
                    } else if (receiveBuffer[i] == LF) {
                        if (0 <= receiveIndex && receiveIndex < weightBuffer.length) {
                            weightBuffer[receiveIndex] = LF;
                            return parseFrame(weightBuffer, receiveIndex + 1);
                        }
                    } else if (0 <= receiveIndex && receiveIndex < weightBuffer.length) {
                        weightBuffer[receiveIndex] = receiveBuffer[i];
                        receiveIndex++;
                    }

                    // A 0x01 0x02 pair anywhere in a read of 13 or more bytes makes the whole read
                    // a text weight line. This is checked after the byte has been framed.
                    if (i < receiveBuffer.length - 1 && receiveBuffer[i] == 0x01 && receiveBuffer[i + 1] == 0x02 && receiveBuffer.length >= 13) {
                        return parseWeightLine(receiveBuffer,  receiveBuffer.length );
                    }
                }
            }
        }

        // Reached only after close has cleared running.
        return null;
    }

    @Override
    public void sendZeroRequest() {
        if (device != null) {
            if (aclasMode) {
                byte[] byteBuf = new byte[1];
                byteBuf[0] = (byte) 0xFD;
                writeBytes(byteBuf, 1);
            } else {
                byte[] byteBuf = new byte[1];
                byteBuf[0] = Z;
                writeBytes(byteBuf, 1);

            }
        }

    }

    @Override
    public ScaleDataWizProtocol sendWeightRequest() {
        ScaleDataWizProtocol W_Data = null;
        if (weightPending) {
            weightPending = false;
            W_Data = null;
        } else {
            weightData.setStable(false);
            W_Data = weightData;
        }

        if (device != null) {
            if (aclasMode) {
                byte[] byteBuf = new byte[1];
                byteBuf[0] = (byte) 0x11;
                writeBytes(byteBuf, 1);
            } else {
                byte[] byteBuf = new byte[1];
                byteBuf[0] = W;
                writeBytes(byteBuf, 1);
            }

        }

        return W_Data;
    }

    @Override
    public void close() {
        running = false;
        if (device != null) {
            device.AclasClose();
            device = null;
        }
    }

    /**
     * Sums every byte except the last, wrapping modulo 256 through byte arithmetic. Example: {1,
     * 2, 3, x} gives 6. An array of one byte or an empty array gives 0.
     */
    public static byte checkSumCommand(byte cmd[]) {
        int byteBufLength = cmd.length;
        byte sum = 0x00;
        for (int i = 0; i < byteBufLength - 1; i++) {
            sum += cmd[i];
        }
        return sum;
    }

    /**
     * Takes the first digit-or-dot position and counts all digits and dots in the line, then reads
     * that many bytes from that position, so the number must be contiguous. An 'S' anywhere marks
     * the reading stable, and a '-' anywhere negates it. Example: 01 02 'S' ' ' '-' "0.500" "kg"
     * CR gives index 5 and len 5, so "0.500" becomes 500 and then -500, stable.
     */
    private ScaleData parseWeightLine(byte[] framebyte, int length) {
        int index = -1, len = 0, sign = 1;
        boolean locked = false;
        for (int i = 0; i < length; i++) {
            if (framebyte[i] >= '0' && framebyte[i] <= '9' || framebyte[i] == '.') {
                if (index == -1) {
                    index = i;
                }
                len++;
            }

            if (framebyte[i] == 'S') {
                locked = true;
            }
            if (framebyte[i] == '-') {
                sign = -1;
            }

        }

        // With no digits, the previous net weight is kept, but the flags below are still reset.
        if (len > 0) {
            String sWeight = new String(framebyte, index, len);
            try {
                double dWeight = Double.parseDouble(sWeight);
                dWeight *= 1000;
                weightData.setNetWeight(((int) dWeight) * sign);
            } catch (NumberFormatException nfe) {
                Log.e("IDAN", "NumberFormatException: " + nfe.toString());
            }

        }
        weightData.setUnderweight(false);
        weightData.setOverweight(false);
        weightData.setStable(locked);

        weightPending = locked;

        return weightData;

    }

    /**
     * The length counts the CR and the LF. A 3-byte frame CR H LF or CR L LF sets the overweight
     * or underweight flag; only a 9-byte frame or a weight line clears it again. A 7-byte frame
     * leaves weightData unchanged.
     */
    private ScaleData parseFrame(byte[] framebyte, int length) {
        // Emptied on each call so digits from earlier frames are never mixed in.
        dataBuffer.setLength(0);
        if (length == 3) {
            switch (framebyte[1]) {
                case H:
                    weightData.setOverweight(true);
                    break;
                case L:
                    weightData.setUnderweight(true);
                    break;
                default:
                    break;
            }
        } else if (length == 7) {
            for (int i = 1; i < length - 1; i++) {
                dataBuffer.append((char) framebyte[i]);
            }
        } else if (length == 9) {
            // Takes bytes 1 to 6 and skips the byte just before the LF.
            for (int i = 1; i < length - 2; i++) {
                dataBuffer.append((char) framebyte[i]);
            }
            try {
                Log.d("IDAN", " data:" + hexDump(framebyte, 9));
                double serialWeight = Double.parseDouble(dataBuffer.toString());
                serialWeight *= 1000;
                weightData.setNetWeight((int) serialWeight);
                weightData.setUnderweight(false);
                weightData.setOverweight(false);
                weightData.setStable(true);
                // Like a stable weight line, this makes the next sendWeightRequest return null.
                weightPending = true;
            } catch (NumberFormatException nfe) {
                Log.e("IDAN", "NumberFormatException: " + nfe.toString());
            }
        }

        return weightData;
    }

    /**
     * Returns null for a null or empty buffer. Otherwise it shows up to 64 bytes as two lowercase
     * hex digits each, followed by a space; {0x0D, 0x0A} gives "0d 0a ".
     */
    private static String hexDump(byte[] buffer, int length) {
        String hexString = "";
        if (buffer != null && buffer.length > 0) {
            // Only dump up to first 64 bytes
            StringBuilder hexStringBuffer = new StringBuilder("");
            int maxDumpSize = 64;
            if (length > maxDumpSize) {
                length = maxDumpSize;
            }

            for (int i = 0; i < length; i++) {
                String singleByte = Integer.toHexString(buffer[i] & 0xFF);
                if (singleByte.length() < 2) {
                    hexStringBuffer.append(0);
                }
                hexStringBuffer.append(singleByte).append(" ");
            }

            hexString = hexStringBuffer.toString();
        } else {
            return null;
        }
        return hexString;
    }

    /**
     * Sends "ACLAS" and reads up to five times, looking for the same five bytes inside a single
     * read. A match split across two reads is not detected, and the method returns false if the
     * device is absent.
     */
    private boolean checkAclasHandshake() {
        if (device != null) {
            byte[] tmpBuff = {'A', 'C', 'L', 'A', 'S'};
            writeBytes(tmpBuff, 5);
            int repeat = 5;
            byte[] receiveBuffer = null;
            boolean getAclas = false;
            while (repeat-- > 0) {
                receiveBuffer = readBytes();
                if (receiveBuffer != null) {
                    // The bound keeps i + 4 inside the array; a read shorter than five bytes runs
                    // no iterations.
                    for (int i = 0; i < receiveBuffer.length - 5 + 1; i++) {
                        if (receiveBuffer[i] == tmpBuff[0]
                                && receiveBuffer[i + 1] == tmpBuff[1]
                                && receiveBuffer[i + 2] == tmpBuff[2]
                                && receiveBuffer[i + 3] == tmpBuff[3]
                                && receiveBuffer[i + 4] == tmpBuff[4]) {
                            getAclas = true;
                            break;
                        }
                    }
                }

                if (getAclas) {
                    return getAclas;
                }
            }

        }
        return false;
    }

    private void writeBytes(byte[] buffer, int length) {
        if (device != null) {
            device.AclasWrite(buffer, length, 0);
        }
    }

    /**
     * Returns null when there is no device or the read returned zero or less. Otherwise it returns
     * a copy of exactly readLength bytes, so later reads into readBuffer do not change it.
     */
    private byte[] readBytes() {
        int readLength = -1;
        byte[] framebyte = null;
        if (device != null) {
            readLength = device.AclasRead(readBuffer, 0);
            if (readLength > 0) {
                framebyte = new byte[readLength];
                System.arraycopy(readBuffer, 0, framebyte, 0, readLength);
            }
        }
        return framebyte;
    }

    private static final int DEVICE_SCALE = 4;

}
