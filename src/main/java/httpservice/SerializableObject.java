/*
 * Request envelope that BaseControlService.execute fills with a namespace code, a method code and
 * a payload before it is written as one Java-serialized object.
 */
package httpservice;

import java.io.Serializable;

public class SerializableObject implements java.io.Serializable{

	/**
	 * Fixed at 1 so a serialized envelope stays readable by a peer holding the same class as long
	 * as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	private int reuqestNameSpace;
	
	private int reuqestMethod; 
	
	/**
	 * The payload and everything it references must be serializable, or writing the envelope
	 * throws.
	 */
	private Serializable serialObject;

	public int getReuqestNameSpace() {
		return reuqestNameSpace;
	}

	public void setReuqestNameSpace(int reuqestNameSpace) {
		this.reuqestNameSpace = reuqestNameSpace;
	}

	public int getReuqestMethod() {
		return reuqestMethod;
	}

	public void setReuqestMethod(int reuqestMethod) {
		this.reuqestMethod = reuqestMethod;
	}

	public Serializable getSerialObject() {
		return serialObject;
	}

	public void setSerialObject(Serializable serialObject) {
		this.serialObject = serialObject;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
}
