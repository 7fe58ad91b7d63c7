// Stand-in for a browser's applet plug-in: shows com.dortemex.comm.ms.AlarmApplet in a Frame.
// Run from the project root: java -cp target/classes examples/AlarmAppletHost.java USER [IP]
import com.dortemex.comm.ms.AlarmApplet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("removal")
public class AlarmAppletHost {
	/**
	 * args[0] is the user and is required; without it the host fails with
	 * ArrayIndexOutOfBoundsException. args[1], the IP, is optional and is only put in params when
	 * given.
	 */
	public static void main(String[] args) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user", args[0]);
		if (args.length > 1)
			params.put("ip", args[1]);
		URL base = new File("examples").getAbsoluteFile().toURI().toURL(); // 두 아이콘 GIF 가 있는 폴더

		// AppletStub 과 AppletContext: 파라미터, 문서 기준 URL, 이미지 읽기만 합니다.
		Object stub = Proxy.newProxyInstance(AlarmAppletHost.class.getClassLoader(),
				new Class<?>[] { AppletStub.class, AppletContext.class }, (proxy, m, a) -> switch (m.getName()) {
					case "getParameter" -> params.get(a[0]);
					case "getDocumentBase", "getCodeBase" -> base;
					case "getAppletContext" -> proxy;
					case "getImage" -> Toolkit.getDefaultToolkit().getImage((URL) a[0]);
					case "isActive" -> true;
					default -> null;
				});

		AlarmApplet applet = new AlarmApplet();
		applet.setStub((AppletStub) stub);
		Frame frame = new Frame("AlarmApplet " + args[0]);
		frame.add(applet);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		// init and start run before the frame is shown.
		applet.init();
		applet.start();
		frame.setSize(200, 80);
		frame.setVisible(true);
	}
}
