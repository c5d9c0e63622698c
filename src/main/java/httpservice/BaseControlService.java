/*
 * Wraps a namespace code, a method code and a serializable payload in a SerializableObject, passes
 * it to JEREHSocketHepler.socketResult and returns the reply, or null when any step throws.
 */
package httpservice;

import java.io.Serializable;

public class BaseControlService {

	public static SerializableResultObject execute(int nameSpace, int requestMethod, Serializable serialObject){
		SerializableResultObject resultObject = null;  
    	try {
    		SerializableObject object = new SerializableObject();
    		object.setReuqestNameSpace(nameSpace);
    		object.setReuqestMethod(requestMethod);
    		object.setSerialObject(serialObject);
			JEREHSocketHepler hepler = new JEREHSocketHepler();
			resultObject = hepler.socketResult(object);
		} catch (Exception ex){
			ex.getStackTrace();
		}
		return resultObject;
	}
}
