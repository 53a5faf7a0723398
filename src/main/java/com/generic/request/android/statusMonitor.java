package com.generic.request.android;

import android.os.Handler;

import com.generic.jpos.command.ESCPOS;
import com.generic.jpos.request.RequestQueue;
import com.generic.port.PortMediator;
import com.generic.port.android.DeviceConnection;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class is to monitor printer status changes, and provide
 * callback to primary thread.
 */
public class statusMonitor {
	static String TAG = "statusMonitor";
	private static statusMonitor statusmonitor;
	private Thread stsThread;
	/**
	 * Static, so every instance reads from the same stream.
	 */
	private static InputStream inputStream;
	private Handler handler;
	private static final boolean D = false;
	private boolean bAsbEnabled = false;
	volatile boolean isExit = false;

	private ESCPOS escpos;

	private RequestQueue requestQueue;
	private DeviceConnection connection;

	private statusMonitor(){
		escpos = new ESCPOS();
		requestQueue = RequestQueue.getInstance();
		inputStream = PortMediator.getInstance().getIs();
	}

	public statusMonitor(DeviceConnection connection){
		escpos = new ESCPOS();
		requestQueue = connection.getQueue();
		this.connection = connection;
	}
	/**
	 * Queues GS a with 0x0f to enable automatic status back, or 0x00 to disable it. bAsbEnabled
	 * records the request only, not printer confirmation. Always returns 0.
	 */
	private int setStatusAsb(boolean enable) {

		if(enable) {
			requestQueue.addRequest(escpos.GS_a(0x0f), false);
			bAsbEnabled = true;
		} else {
			requestQueue.addRequest(escpos.GS_a(0x00), false);
			bAsbEnabled = false;
		}

		return 0;
	}

	/*get statusMonitor instance*/
	public static statusMonitor getInstance(){
		if (statusmonitor == null){
			statusmonitor = new statusMonitor();
		}
		return statusmonitor;
    }

	/*release statusMonitor instance*/
	public void releaseInstance() throws InterruptedException {

		isExit = false;
		statusmonitor = null;
	}

	/**
	 * set handler to this class
	 * @param handler handler receiving the status messages
	 */
	public void setHandler(Handler handler){
		this.handler = handler;
		}
	/*get the handler*/
	public Handler getHandler(){return handler;}

	/**
	 * check whether printer is watched
	 * @return whether automatic status back is enabled
	 * @throws InterruptedException
	 * @throws IOException
	 */
	public boolean isWatching()throws InterruptedException, IOException{
		return bAsbEnabled;
	}

	/**
	 * start to watch printer status,and result is return by handler
	 * @return 0
	 * @throws InterruptedException
	 * @throws IOException
	 */
    public int startWatching() throws InterruptedException, IOException{
		  startStatusTask();
		  return 0;
 }
	/*enable ASB to start watching*/
	private void startStatusTask()	{
		try {
			// A reader still running from a previous start gets 300 ms, then is interrupted before
			// a new one starts.
			if(stsThread != null && stsThread.isAlive()) {
				Thread.sleep(300);	/* wait last stsThread task exit if needed */
				stsThread.interrupt();
				stsThread = null;
			}
			// Despite its name, isExit is the reader's run flag: true keeps it looping, so it must
			// be set before the thread starts.
			isExit = true;
			setStatusAsb(true);/*enable Automatic status back*/
			handler.sendEmptyMessage(0x00);
			stsThread = new Thread(new StatusReaderThread());
			stsThread.start();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	/**
	 * stop watching printer status
	 * @throws InterruptedException
	 */
	public void stopWatching()throws InterruptedException{
		setStatusAsb(false);
		/*stop status reading thread*/
		if (isExit) {
			isExit = false;
			Thread.sleep(800);
			if (isExit) {
				handler.sendEmptyMessage(0x01);
			}
		}
    }

	/*
	 * StatusReaderThread to read status back
	 */
	class StatusReaderThread implements Runnable {

		public void run() {

		byte[] buff = new byte[2062];

		try {

		// give startWatching time to complete
		Thread.sleep(100);

		while (isExit) {

			// Polls available() so an idle loop still rechecks isExit every 500 ms instead of
			// blocking in read.
			if (inputStream.available() > 0) {

				/*read data from InputStream and return the number of buff read*/
                int nRet = inputStream.read(buff, 0, 2062);
				if (nRet > 0) {

					if(nRet >= 2){//status
						// Message 5 when the data starts or ends with bytes 0xfd 0xfe.
						if(((0xff & buff[0]) == 0xfd && (0xff & buff[1]) == 0xfe) ||
						   ((0xff & buff[nRet - 2]) == 0xfd && (0xff & buff[nRet - 1]) == 0xfe)) {
							handler.sendEmptyMessage(5);
						}
			                  }
					if( nRet >= 7){
						// A length that is a multiple of 7 only checks the last 7-byte block: byte
						// nRet-7 equal to 55 and byte nRet-2 equal to 70 give message 6.
						if((nRet % 7) == 0) {
							if (buff[nRet - 2] == 70 &&  buff[nRet - 7] == 55) {
								handler.sendEmptyMessage(6);
							}
						} else {
							if( buff[nRet -2] == 70 &&  buff[nRet - 7] == 55) {
								handler.sendEmptyMessage(6);
							}
							// Bits 0x1c of byte nRet-2 give message 4. Otherwise bit 0x20 of byte
							// nRet-4 gives 3, else 2. For nRet = 4 these are buff[2] and buff[0].
							if ((buff[nRet -2] & 0x1c) > 0) {
								handler.sendEmptyMessage(4);
							} else if ((buff[nRet -4] & 0x20) > 0) {
								handler.sendEmptyMessage(3);
							} else {
								handler.sendEmptyMessage(2);
							}
	     	             }
					}else if (nRet  >= 4) {
						if ((buff[nRet -2] & 0x1c) > 0) {
							handler.sendEmptyMessage(4);
						} else if ((buff[nRet -4] & 0x20) > 0) {
							handler.sendEmptyMessage(3);
						} else {
							handler.sendEmptyMessage(2);
						}
					}
				}

			} else {
				Thread.sleep(500);
			}
		 }
		 	// Reached only on a normal loop exit. An exception skips it, so stopWatching then
		 	// sends no message 1.
		 	isExit = true;

		} catch (IOException e) {
			bAsbEnabled = false;
			isExit = false;
			handler.sendEmptyMessage(0x01);
		} catch (InterruptedException e) {
		}
	}//run

	}//statusReadThread

}
