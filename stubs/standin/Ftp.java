package standin;

import java.io.File;
import java.io.IOException;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;

/**
 * Stand-in part: the FTP server of the PLC's web module (standin.Plc), where the LiveLabel pages read
 * the PLC's namespace file (its symbols). Apache FtpServer serves, on 127.0.0.1, the folder the state
 * key ftp.home names (stubs/plc/ftp) to the one user of the keys ftp.user and ftp.password.
 */
public class Ftp
{
	private final FtpServer server;

	public Ftp(State state, int port) throws IOException
	{
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(port);
		factory.addListener("default", listener.createListener());
		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		BaseUser user = new BaseUser();
		user.setName(state.get("ftp.user"));
		user.setPassword(state.get("ftp.password"));
		user.setHomeDirectory(new File(state.get("ftp.home")).getAbsolutePath());
		try
		{
			users.save(user);
			factory.setUserManager(users);
			server = factory.createServer();
			server.start();
		}
		catch (FtpException e)
		{
			throw new IOException("FTP: " + e.getMessage(), e);
		}
	}

	public void stop()
	{
		server.stop();
	}
}
