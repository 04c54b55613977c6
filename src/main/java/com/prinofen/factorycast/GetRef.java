package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ClientHandlerInterface;
import com.prinofen.factorycast.comm.FCIOException;
import com.prinofen.factorycast.comm.GetRefRequest;
import com.prinofen.factorycast.comm.GetRefResponse;
import com.prinofen.factorycast.comm.StatusMessages;

import java.io.Serializable;

/**
 * <code>GetRef</code> is an abstract base class for 
 * <A href="http://java.sun.com/j2se/1.4/docs/guide/beans/index.html">Java Beans</A> that read a reference. 
 * Changes in values are propagated to event listeners.
 * @see ReadRef
 */
abstract public class GetRef extends ReadRef implements ServerChangeListener, Serializable {
	
	static final long serialVersionUID = -1226215606180473093L;
	
	/**
	 * Transient, so after deserialization this is null until serverChanged runs.
	 */
	private transient ClientHandlerInterface server;
	
	protected GetRef(short type) {
		super(type);
		}

	protected GetRef(ClientHandlerInterface server, short type) {
		super(type);
		this.server = server;
		}
	
	/**
	* Reads the reference once from the server and stores the returned values.
	* @exception Exception if the server reports an error or the datatype is not accepted
	*/
	public synchronized final void readValues() throws Exception {
		// With no server this logs and returns without throwing. Synchronized with serverChanged,
		// so the server is not swapped mid-read.
		if (server == null) {
			System.out.println("GetRef: server == null!");
			return;
			}
		GetRefRequest request = new GetRefRequest(
					getNetAddr(),
					getAddress(), 
					getQuantity(),
					getDatatype(),
					isMultipleRanks());

		GetRefResponse response = server.getRef(request);
		// A nonzero error code throws before any state changes.
		if (response.getErrorCode() != 0)
			throw new FCIOException(StatusMessages.get(response.getErrorCode()));
		
		// Set before the checks, so if one throws, the new type stays while the old values remain.
		setValueType(response.getDatatype());

		checkDatatype(getValueType());
		validateDatatype(getValueType());
		
		setValues(response.getValues());
		fireStatusPropertyChange();
		}

	public void doAction() {
		try {
			readValues();
			}
		catch (Exception e) {
			System.out.println(e.getMessage());
			}
		}

	public synchronized void serverChanged(ServerChangeEvent event) {
		server = event.getServer();
		}
	}
