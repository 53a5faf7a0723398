/*
 * Sends queued requests to a WiFi port on a background thread. connect opens the port, then starts
 * RequestMultiHandler, which loops taking each request from the shared queue, writing and flushing
 * its bytes, then sleeping 10 ms. disconnect waits up to 20 × 50 ms = 1 second for the queue to
 * drain, disconnects the port and interrupts the writer. Any exception in the writer, including
 * the InterruptedException thrown when the interrupt lands during its sleep, clears the queue and
 * ends the thread.
 */
package com.generic.request.android;

import com.generic.jpos.request.RequestQueue;
import com.generic.port.android.WiFiPort;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WiFiMultiConnector implements MultiConnector {

    private RequestQueue queue = new RequestQueue();
    public WiFiPort wifiport = new WiFiPort();
    private Thread hThread;

    @Override
    public RequestQueue getQueue() {
        return queue;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return wifiport.getInputStream();
    }

    @Override
    public void connect(String host) throws IOException {
    	wifiport.connect(host);
    	RequestMultiHandler reqHandler = new RequestMultiHandler();
        hThread = new Thread(reqHandler);
        hThread.start();
    }

    @Override
    public void disconnect() throws IOException, InterruptedException {
    	int count = 0;
    	while(!queue.isEmpty() && count<20){
    		Thread.sleep(50);
    		count++;
    	}
    	wifiport.disconnect();
        if (hThread != null && hThread.isAlive()) {
            hThread.interrupt();
        }
    }

    class RequestMultiHandler implements Runnable {
        public void run() {
            try {
            	OutputStream os = wifiport.getOutputStream();
                while (!Thread.currentThread().isInterrupted()) {
                	os.write(queue.dequeue().getRequestData());
    				os.flush();
    				Thread.sleep(10);
                }
            }catch(Exception e){
            	queue.clearQueue();
            }
        }
    }
}
