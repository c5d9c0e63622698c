/*
 * Returns the SerializableResultObject read back after writing the request as a Java object
 * stream, or null when any step throws, because the exception is only logged.
 */
package httpservice;

import android.util.Log;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

public class JEREHSocketHepler {

	
	public SerializableResultObject socketResult(SerializableObject object) {
		Socket socket = null;
		ObjectInputStream ois = null;
		ObjectOutputStream oos = null;
		SerializableResultObject result = null;
		boolean useSocket = false;
		try {
			// no socket is opened, so this fails and the error is only logged
			socket.setSoTimeout(60 * 1000);
			oos = new ObjectOutputStream(socket.getOutputStream());
			oos.writeObject(object);
			ois = new ObjectInputStream(socket.getInputStream());
			result = (SerializableResultObject) ois.readObject();
		} catch (Exception e) {
			Log.e("Systemout", e.toString());
		} finally {
			try {
				if (useSocket) {
					socket.close();
				}
				if (ois != null) {
					ois.close();
				}
				if (oos != null) {
					oos.close();
				}
			} catch (Exception ex) {
			}
		}
		return result;
	}
}
