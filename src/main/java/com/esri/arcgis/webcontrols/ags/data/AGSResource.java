package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.server.IEnumServerObjectConfigurationInfo;
import com.esri.arcgis.server.IServerConnection;
import com.esri.arcgis.server.IServerContext;
import com.esri.arcgis.server.IServerObject;
import com.esri.arcgis.server.IServerObjectConfigurationInfo;
import com.esri.arcgis.server.IServerObjectManager;
import com.esri.arcgis.server.ServerConnection;
import com.esri.arcgis.webcontrols.data.WebLifecycle;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Connects to a server object on a server machine and manages its server context.
 */
public class AGSResource implements WebLifecycle {
	// The logger
	private static Logger logger = Logger.getLogger (AGSResource.class.getName());

	private static final String SERVER_OBJECT_SEPARATOR     = "";

	// Connection data
	private IServerConnection       serverConnection;
	private IServerObject           serverObject;
	private IServerContext          serverContext;
	private IServerObjectManager    serverObjectManager;
	private boolean  				pooled = true;
	private String   				serverObjectName;
	private String                  machineName;
	private String                  configTypeName;


	public AGSResource(String jndi, String logicalTierType) {
		if ((null == jndi) || (null == logicalTierType))
			throw new IllegalArgumentException("");
		int index = jndi.indexOf(SERVER_OBJECT_SEPARATOR);
		if(index == -1){
			serverObjectName="";
		}else
			serverObjectName = jndi.substring(0, index).trim();
		machineName = jndi.substring(index + 1).trim();
		configTypeName = logicalTierType;
		activate();
		loadPooled();
	}

	/** Get the machine name where the server object is deployed.
	 */
	public String getMachineName() {
		return machineName;
	}

	/** Get the name of the server object.
	 */
	public String getServerObjectName() {
		return serverObjectName;
	}

	/** Get the configuration type name of the server object.
	 */
	public String getConfigTypeName() {
		return configTypeName;
	}

	/** Get the instance of IServerObject iff the server object is allocated.
	 */
	public IServerObject getServerObject() {
		return serverObject;
	}

	/** Get the server connection.
	 */
	public IServerConnection getServerConnection() {
		return serverConnection;
	}

	/** Get the server context.
	 */
	public IServerContext getServerContext() {
		return serverContext;
	}

	/** Get the server object manager.
	 */
	public IServerObjectManager getServerObjectManager() {
		return serverObjectManager;
	}

	/**
	 * Creates an arcobject in the server context returning a reference to it which
	 * the client can use to query for more specific interfaces.
	 * @param progId (IN) the ProgID of the ArcObject to create (eg: "esriGeometry.Envelope")
	 * @return reference to created arcobject
	 */
	public Object createArcObject (String progId) {
		try {
			return (this.serverContext.createObject(progId));
		} catch (Exception e) {
			// rethrow as an unchecked exception
			throw new IllegalStateException("" + progId + "" + e);
		}
	}
	public void destroy() {
		//Clean up
		passivate();
	}
	public void activate() {
		// if this method was invoked when object is already created, simply return!
		if (this.serverContext != null) {
			return;
		}

		logger.info("" + configTypeName + "" + serverObjectName + "" + machineName + "");

		try {
			// Connect to the Server Machine
			serverConnection = new ServerConnection();
			serverConnection.connect(machineName);

			// Create a ServerContext that points to the ServerObject you wish to use
			serverObjectManager = serverConnection.getServerObjectManager();
			serverContext = serverObjectManager.createServerContext(serverObjectName, configTypeName);

			// Get a reference to the ServerObject
			serverObject = serverContext.getServerObject();
		} catch (Exception e) {
			e.printStackTrace();
			passivate();
			throw new IllegalStateException("" + configTypeName + "" + serverObjectName + "" + machineName + "" + e);
		}
	}

	/**
	 * Releases the server context.
	 */
	public void passivate() {
		try {
			//Clean up server context
			if (null != serverContext)  {
				serverContext.removeAll();
				serverContext.releaseContext();
				logger.info("");
			}
		} catch (Exception e) {
			// failures while releasing are ignored
		} finally {
			serverObject = null;
			serverContext = null;
			serverObjectManager = null;
		}
	}

	/** Save the object in the server context. 
	 * @return the key of the saved object, or null on failure. 
	 *  @see #loadObject
	 */
	public String saveObject(Object object) {
		String key = null;	
		try {
			key = serverContext.saveObject(object);			
		} catch (Exception e) {
			logger.log (Level.SEVERE, "", e);
		}
		return key;
	}
	/** Load the object given the key of a previously saved object. 
	 *  @return null on failure, or the loaded object. 
	 *  @see #saveObject
	 */
	public Object loadObject(String key) {
		Object object = null;
		try {
			object = serverContext.loadObject(key);
		} catch (Exception e) {
			logger.log (Level.SEVERE, "", e);
		}	
		return object;
	}
	
	/** Check the equality.
	 */
	public boolean equals(String jndi) {
		if (jndi == null)
			return false;
		int index = jndi.indexOf(SERVER_OBJECT_SEPARATOR);
		String test_serverObjectName = (index == -1) ? "" : jndi.substring(0, index).trim();
		String test_machineName = jndi.substring(index + 1).trim();
		return (serverObjectName.equals(test_serverObjectName) && machineName.equalsIgnoreCase(test_machineName));
	}


	public boolean isPooled(){
		return pooled;
	}
	
	/** Load the server object pooled property. 
	 */
	private void loadPooled() {
		try {
			IEnumServerObjectConfigurationInfo enumSoci = serverObjectManager.getConfigurationInfos();

			enumSoci.reset();
			IServerObjectConfigurationInfo soci = null;

			for (;;) {
				soci = enumSoci.next();

				if (soci == null)
					break;

				if (soci.getTypeName().equals("") && soci.getName().equals(serverObjectName))
					break;
			}
			if (soci!=null)
				pooled=soci.isPooled();
			else
				pooled=true;
		} catch (Exception e) {
			logger.log (Level.WARNING, "", e);
			pooled =true;
		} 
	}
}
