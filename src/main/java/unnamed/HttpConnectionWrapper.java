/*
 * Wraps one MIDP HttpConnection so callers get status values instead of exceptions. open must
 * succeed first; until then every accessor returns null or the no-connection error code and every
 * setter does nothing. Request method and headers belong before the streams or the response code
 * are requested, since HttpConnection allows them only in its setup state.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class HttpConnectionWrapper {
	private HttpConnection connection = null;
	
	public HttpConnectionWrapper createNew(){
		return new HttpConnectionWrapper();
	}
	
	public int open(String url){
		try{
			// Returns 1 on success and -1 on any failure; the final true asks the platform to
			// throw on timeouts, and the connection then starts as GET.
			connection = (HttpConnection) Connector.open(url, Connector.READ_WRITE, true);
			connection.setRequestMethod(HttpConnection.GET);
			return 1;
		}catch (Exception e){
			AppUtils.logDebug("-------- Exception -------------");
		}
		return -1;
	}
	
	public String getHeaderValue(int index){
		if(connection != null){
			try{
				return connection.getHeaderField(index);
			}catch(Exception e){
				return null;
			}
		}
		return null;
	}
	
	public String getHeaderName(int index){
		if(connection != null){
			try{
				return connection.getHeaderFieldKey(index);
			}catch(Exception e){
				return null;
			}
		}
		return null;
	}

	
	public void close(){
		if(connection != null)
		try{
			connection.close();
		}catch(java.io.IOException e){
			e.printStackTrace();
		}
	}
	
	public InputStream openInputStream(){
		if(connection != null){
			try{
				return connection.openInputStream();
			}catch(Exception e){
				return null;
			}
		}
		return null;
	}
	
	public OutputStream openOutputStream(){
		if(connection != null){
			try{
				return connection.openOutputStream();
			}catch(Exception e){
				return null;
			}
		}
		return null;
	}
	
	public int getResponseCode(){
		
		if(connection != null){
			try{
				return connection.getResponseCode();
			}catch(Exception e){
				return ErrorMessages.NO_CONNECTION_ERROR;
			}
		}
		return ErrorMessages.NO_CONNECTION_ERROR;
	}
	
	public void setPostMethod(String requestMethod){
		// Only the exact string POST switches the method; any other value leaves the connection as
		// it is.
		if(connection != null && requestMethod.equals(HttpConnection.POST)){
			try{
				connection.setRequestMethod(HttpConnection.POST);
			}catch(Exception e){
				
			}
		}
		
	}
	
	public void setRequestHeader(String header,String value){
		if(connection != null){
			try{
				connection.setRequestProperty(header, value);
			}catch(java.io.IOException e){
				e.printStackTrace();
			}
		}
		
	}
	

}
