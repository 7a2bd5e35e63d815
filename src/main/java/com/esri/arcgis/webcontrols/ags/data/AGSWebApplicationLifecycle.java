/*
 * When the application starts, reads a host, an admin URL, a password and a flag from the
 * application properties; the flag decides whether the password is decrypted first. When the host,
 * admin URL and password are all present, it hands them to ServerInitializer. Application
 * destruction does nothing.
 */
package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.system.ServerInitializer;
import com.esri.arcgis.util.security.Cryptographer;
import com.esri.arcgis.webcontrols.data.WebApplication;
import com.esri.arcgis.webcontrols.data.WebApplicationLifecycle;
import com.esri.arcgis.webcontrols.util.ApplicationProperties;

import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AGSWebApplicationLifecycle implements WebApplicationLifecycle {

    public AGSWebApplicationLifecycle()
    {
        // One ServerInitializer is created per lifecycle object and used by configureServer.
        serverInitializer = new ServerInitializer();
    }

    public void applicationInitialized(WebApplication app)
    {
        configureServer(app);
    }

    public void applicationDestroyed(WebApplication app)
    {
    }

    private void configureServer(WebApplication app)
    {
        ApplicationProperties props = app.properties;
        String host = props.getProperty(decode(""));
        String adminURL = props.getProperty(decode(""));
        String password = props.getProperty(decode(""));
        String pwdIsEnc = props.getProperty(decode(""));
        // The server is initialized only when the host, admin URL and password are all non-null;
        // otherwise an info message is logged and nothing else happens. The flag may be null,
        // because equalsIgnoreCase returns false for null and the password is then used as stored.
        if (null != host && null != adminURL && null != password)
        {
            if (decode("").equalsIgnoreCase(pwdIsEnc))
            {
                Cryptographer cryptographer = new Cryptographer();
                try
                {
                    // If decryption fails with UnsupportedEncodingException, the failure is logged
                    // and the method returns before initializeServer, so the server is left
                    // unconfigured. Other exceptions from decrypt are not caught here and
                    // propagate out of applicationInitialized.
                    password = cryptographer.decrypt(password);
                }
                catch (UnsupportedEncodingException ex)
                {
                    logger.log(Level.SEVERE, decode(""), ex);
                    return;
                }
            }
            serverInitializer.initializeServer(host, adminURL, password);
            // The config log line includes the admin URL and host but not the password.
            logger.config((new StringBuilder()).append(decode("")).append(adminURL).append(decode("")).append(host).append("").toString());
        } else
        {
            logger.info(decode(""));
        }
    }
    private ServerInitializer serverInitializer;
    private static Logger logger;
    static Class loggerClass;

    static 
    {
        logger = Logger.getLogger(AGSWebApplicationLifecycle.class.getName());
    }

    static Class classForName(String s) { try { return Class.forName(s); } catch (ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); } }

    // XOR-decodes an embedded string
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            // The key cycles with the position modulo 5. For example, position 9 gives 9 % 5 = 4,
            // which falls to the default branch and key 25.
            switch (i % 5)
            {
            case 0:
                key = 107;
                break;
            case 1:
                key = 18;
                break;
            case 2:
                key = 68;
                break;
            case 3:
                key = 69;
                break;
            default:
                key = 25;
                break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars);
    }
}
