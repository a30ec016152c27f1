/*
 * Stands in for the applet's host in the tests. One dynamic proxy serves as both stub and context,
 * records the status text and the opened documents, and reports the class-path root as the
 * document base.
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The host as the tests see it: an applet stub and context that record the status line and the
 * documents they are asked to show.
 */
class RecordingHost implements InvocationHandler {
    String status;
    final List<URL> opened = new ArrayList<>();
    final URL documentBase = getClass().getResource("/");
    final AppletStub stub = (AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {AppletStub.class, AppletContext.class}, this);

    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "showStatus": status = (String) args[0]; return null;
            case "showDocument": opened.add((URL) args[0]); return null;
            case "getDocumentBase": return documentBase;
            // Returning the proxy makes the stub its own context, so showStatus and showDocument
            // calls land here too.
            case "getAppletContext": return proxy;
            default: return null;
        }
    }
}
