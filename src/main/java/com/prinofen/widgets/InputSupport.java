/*
 * Holds back values for a target while updates keep arriving. updateNotify starts a worker thread,
 * and until it stops, input only stores the latest value. When the worker ends, that stored value
 * is sent to receive. With no worker running, input delivers straight to the target.
 */
package com.prinofen.widgets;

import java.io.Serializable;

public class InputSupport implements Runnable, Serializable {

  static final long serialVersionUID = 2870520509824018056L;

  private InputSupportInterface target;
  private transient Thread t;
  private transient int count;
  private transient Number value;

  public InputSupport(InputSupportInterface target) {
    this.target = target;
  }

  public synchronized void updateNotify() {
    count = 0;
    if (t == null) {
      t = new Thread(this);
      t.start();
    }
  }

  public synchronized void input(Number value) {
    if (t == null) target.receive(value);
    else this.value = value;
  }

  public void run() {
    while (t != null) {
      try {
        Thread.sleep(100);
      }
      catch(InterruptedException e){}

      synchronized(this) {
        // updateNotify resets count to 0, and the post-increment makes the tenth 100 ms wake-up
        // end the worker, about one second after the last notify.
        if (count++ > 8) {
          t = null;
          if (value != null) {
            target.receive(value);
            value = null;
          }
        }
      }
    }
  }
}
