/*
 * Polls the server on its own thread. Each cycle of run calls execute, which opens the
 * connection's XML stream and parses it with a reader built from the given handler, turning any
 * failure into an error key for the error listeners. Run then hands any parsed data to the data
 * listeners and sleeps for the period. Both listener lists are Vectors guarded by this object's
 * lock, and every callback runs on the polling thread.
 */
package com.prinofen.webdiag;

import com.prinofen.webdiag.object.WebDiagData;
import com.prinofen.webdiag.xml.WebDiagHandler;
import com.prinofen.webdiag.xml.WebDiagXMLReader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Manages the communication with the server.
 */
public class DataManager extends Thread {

    private boolean running = true; //true to run, false to stop. (default true)
    private int period = 1000; //the delay between two data refreshes (default 1000ms)
    private Vector listeners = new Vector();
    private Vector errorListeners = new Vector();

    private HTTPWebDiagConnection connection; //the HTTP connection.
    private WebDiagXMLReader reader; //the reader to read xml file send by server.

    /**
     * period is the sleep in milliseconds between cycles; the connection and the XML reader are
     * built once here and reused by every cycle.
     */
    public DataManager(int period, ConnectionData data, WebDiagHandler handler) {

        super();
        this.period = period;
        connection = new HTTPWebDiagConnection(data);
        reader = new WebDiagXMLReader(handler);

    } // constructor

    /**
     * Executes at every data refreshment.
     */
    public void run() {

        WebDiagData data;
        while (running) {

            data = execute();

            // running is checked again because setRunning(false) may have been called during the
            // fetch; a null result means execute already reported an error, so no data is sent
            // that cycle.
            if ((running) && (data != null)) {
                fireDataChange(data);
            }

            if (running) {
                try {
                    // An interrupt only cuts the sleep short; the loop then tests running again,
                    // so interrupting alone does not stop the thread.
                    Thread.sleep(period);
                } catch (InterruptedException ie) {
                }
            }

        }

    } // run

    public void setRunning(boolean running) {
        this.running = running;
    } // setRunning

    private WebDiagData execute() {

        WebDiagData data;   
        try {

            // The finally block closes the stream even when parsing fails; an IOException from
            // opening, reading or closing is reported as the server not responding.
            InputStream in = new BufferedInputStream(connection.getXMLData());
            try {
                data = reader.read(in);
            } finally {
                in.close();
            }

        } catch (ParserConfigurationException e) {
            fireErrorOccured("error.xmlFormatException");
            data = null;
        } catch (IOException ioe) {
            fireErrorOccured("error.serverNotRespond");
            data = null;
        } catch (SAXParseException spe) {
            fireErrorOccured("error.xmlFormatException");
            data = null;
        } catch (SAXException e) {
            fireErrorOccured("error.xmlFormatException");
            data = null;
        } // catch
        return data;

    } // execute    

    /**
     * A listener that is already registered is not added a second time.
     */
    public synchronized void addListener(DataManagerListener listener) {
        if (!listeners.contains(listener))
            listeners.addElement(listener);
    } // addListener

    public synchronized void removeListener(DataManagerListener listener) {
        listeners.removeElement(listener);
    } // removeListener   

    public synchronized void removeErrorListener(ErrorListener listener) {
        errorListeners.removeElement(listener);
    } // removeErrorListener

    public synchronized void addErrorListener(ErrorListener listener) {
        if (!errorListeners.contains(listener))
            errorListeners.addElement(listener);
    } // addErrorListener   

    private void fireDataChange(WebDiagData data) {
        Enumeration enumeration;
        // Only fetching the enumeration happens under the lock; the callbacks themselves run
        // outside it.
        synchronized (this) {
            enumeration = listeners.elements();
        } // synchronized
        while (enumeration.hasMoreElements())
            ((DataManagerListener) enumeration.nextElement()).dataChange(data);
    } // fireDataChange   

    private void fireErrorOccured(String key) {

        ErrorEvent event = new ErrorEvent(key);
        Enumeration enumeration;
        synchronized (this) {
            enumeration = errorListeners.elements();
        } // synchronized
        while (enumeration.hasMoreElements())
            ((ErrorListener) enumeration.nextElement()).errorOccured(event);

    } // fireErrorOccured

} // DataManager
