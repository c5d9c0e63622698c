/*
 * Serializable result type whose fixed serialVersionUID keeps writer and reader compatible.
 */
package httpservice;

/**
 * Socket请求的返回对象，读取方须有相同的serialVersionUID
 */
public class SerializableResultObject implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
}
