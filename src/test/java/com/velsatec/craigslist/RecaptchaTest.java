package com.velsatec.craigslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.velsatec.craigslist.React.DialogManager;
import com.velsatec.craigslist.Views.HomeActivity;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecaptchaTest
{
	/** The JS caller's promise. */
	private static class Answer implements Promise
	{
		Object value = "unsettled";

		@Override
		public void resolve(Object value)
		{
			this.value = value;
		}

		@Override
		public void reject(Throwable error)
		{
			this.value = error;
		}
	}

	private static DialogManager dialogs()
	{
		for (NativeModule module : ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager()
				.getCurrentReactContext().getNativeModules()) {
			if (module instanceof DialogManager) {
				return (DialogManager) module;
			}
		}
		return null;
	}

	/** What the screen's JS component sends when it is done. */
	private static void dismiss(String view, String json)
	{
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.velsatec.cplus.dismiss." + view).putExtra("json", json));
		AppRun.settle();
	}

	@Test
	public void theReactRecaptchaScreensAnswerThroughTheDialogBridge() throws Exception
	{
		AppRun.firstRunDone(AppRun.site() + "/sfbay");
		HomeActivity home = AppRun.startHome().get();
		String page = AppRun.site() + "/sfbay/post";

		Answer solved = new Answer();
		dialogs().showRecaptcha(page, "<form>captcha</form>", solved);
		AppRun.settle();
		assertNotNull(AppRun.findByText("RecaptchaView"));
		dismiss("RecaptchaView", "{'parameters':{'html':'<html>posted</html>'}}");
		assertEquals("<html>posted</html>", solved.value);
		assertNull(AppRun.popupScreen(home));

		Answer response = new Answer();
		dialogs().showRecaptchaSolver(page, "<form>captcha</form>", "sitekey", response);
		AppRun.settle();
		assertNotNull(AppRun.findByText("RecaptchaSolverView"));
		dismiss("RecaptchaSolverView", "{'parameters':{}}");
		assertNull(response.value);
	}

	@Test
	public void theInterceptorShowsThePageAtItsSiteAndAnswersWithWhatThePageReturns() throws Exception
	{
		AppRun.firstRunDone(AppRun.site() + "/sfbay");
		HomeActivity home = AppRun.startHome().get();
		Answer answer = new Answer();
		dialogs().showRecaptchaInterceptor(AppRun.site() + "/sfbay/post", "<form>captcha</form>", answer);
		AppRun.settle();
		WebView web = AppRun.windows().get(AppRun.windows().size() - 1).findViewById(R.id.webview);
		assertEquals(AppRun.site(), shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);

		Object htmlViewer = shadowOf(web).getJavascriptInterface("htmlViewer");
		Method responseHtml = htmlViewer.getClass().getMethod("responseHtml", String.class);
		responseHtml.setAccessible(true);
		responseHtml.invoke(htmlViewer, "<html><p>posted</p></html>");
		AppRun.settle();
		assertEquals("<html><p>posted</p></html>", answer.value);
		assertNull(AppRun.popupScreen(home));
	}
}
