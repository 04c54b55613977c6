/*
 * Runs a background thread that calls each registered TimerListener with one shared event, then
 * waits the interval, repeating until stopped. The engine field is the shared state: start creates
 * a thread only if none is set, and stop clears it and notifies, so the waiting thread wakes early
 * and its loop ends.
 */
package com.prinofen.lcomm;

import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

public class Timer implements Runnable {

  private Thread engine;
  private long timerInterval;
  private boolean fireOnStart;
  private EventObject event;
  private Vector listeners;

  public Timer(long timerInterval) {
    this.event = new EventObject(this);
    this.listeners = new Vector();
    setTimerInterval(timerInterval);
  }

  public void addTimerListener(TimerListener listener) {
    listeners.addElement(listener);
  }

  public void removeTimerListener(TimerListener listener) {
    listeners.removeElement(listener);
  }

  public long getTimerInterval() {
    return timerInterval;
  }

  /**
   * For example, 5 becomes 10 and 900000 becomes 600000.
   */
  public void setTimerInterval(long timerInterval) {
    // bracket the timer interval between 10ms and 10min.
    this.timerInterval = Math.max(Math.min(timerInterval, 600000L), 10L);
  }

  public synchronized void start() {
    start(true);
  }

  public synchronized void start(boolean fireOnStart) {
    if (engine == null) {
      this.fireOnStart = fireOnStart;
      engine = new Thread(this);
      engine.start();
    }
  }

  public void stop() {
    stop(true);
  }

  public void stop(boolean waitForThread) {
    Thread t;
    synchronized(this) {
      t = engine;
      engine = null;
      notify();
    }
    if (waitForThread) {
      // Joining is skipped when stop runs on the timer thread itself, such as inside a listener,
      // because a thread joining itself would wait forever.
      if (t != null && t != Thread.currentThread()) {
        try {
          t.join();
        } catch (InterruptedException e) {
        }
      }
    }
  }

  public void run() {
    TimerListener listener;
    boolean active = false;

    while (engine == Thread.currentThread()) {
      // With fireOnStart false, the first pass skips dispatch, so the first event comes after one
      // interval.
      if (fireOnStart || active) {
        Enumeration e = listeners.elements();
        while (e.hasMoreElements()) {
          listener = (TimerListener) e.nextElement();
          try {
            // An exception is only printed, so one failing listener does not stop the others or
            // the thread.
            listener.timerExpired(event);
          } catch (Exception ex) {
            System.err.println("Exception while dispatching timer event: " + ex);
          }
        }
      }
      active = true;
      synchronized(this) {
        if (engine != null) {
          try {
            // going to wake up sonner than timerInterval if engine changes
            // to null in the meanwhile
            wait(timerInterval);
          } catch (InterruptedException ignore) {
          }
        }
      }
    }
  }
}
