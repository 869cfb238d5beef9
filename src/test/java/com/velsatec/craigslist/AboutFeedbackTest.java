package com.velsatec.craigslist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.velsatec.craigslist.ViewModels.FaqViewModel;
import com.velsatec.craigslist.ViewModels.SendFeedbackViewModel;
import com.velsatec.craigslist.Views.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutFeedbackTest
{
	private static View top()
	{
		return AppRun.windows().get(AppRun.windows().size() - 1);
	}

	private static void click(String text)
	{
		AppRun.findByText(text).performClick();
		AppRun.settle();
	}

	@Test
	public void aboutShowsTheVersion() throws Exception
	{
		AppRun.firstRunDone(AppRun.site() + "/sfbay");
		HomeActivity home = AppRun.startHome().get();
		AppRun.drawerItem(home, R.id.menu_item_about);
		assertEquals("Classifieds, version 1.4.5", AppRun.texts(top()).get(0));
	}

	@Test
	public void theFaqLoadsItsPageFromTheSiteAndContactComposesTheMail() throws Exception
	{
		AppRun.firstRunDone(AppRun.site() + "/sfbay");
		HomeActivity home = AppRun.startHome().get();
		AppRun.drawerItem(home, R.id.menu_item_faq);
		assertTrue(AppRun.popupScreen(home) instanceof FaqViewModel);
		assertEquals(AppRun.site() + "/faq.html", shadowOf((WebView) top().findViewById(R.id.webview)).getLastLoadedUrl());

		click("Contact us");
		Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertArrayEquals(new String[] {"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Feedback for : "));
		assertNull(AppRun.popupScreen(home));
	}

	@Test
	public void feedbackRefusesAnEmptyFieldThenPostsToTheSiteAndCloses() throws Exception
	{
		AppRun.firstRunDone(AppRun.site() + "/sfbay");
		HomeActivity home = AppRun.startHome().get();
		AppRun.drawerItem(home, R.id.menu_item_feedback);
		View form = top();
		assertTrue(AppRun.popupScreen(home) instanceof SendFeedbackViewModel);
		((EditText) form.findViewById(R.id.feedback_email)).setText("al@x.org");
		((EditText) form.findViewById(R.id.feedback_body)).setText("works well");
		click("Send");
		assertTrue(AppRun.texts(top()).contains("Subject can not be empty"));
		click("Ok");

		((EditText) form.findViewById(R.id.feedback_subject)).setText("hello");
		click("Send");
		assertTrue(AppRun.texts(top()).contains("The feedback was successfully sent to the developers"));
		click("Ok");
		assertNull(AppRun.popupScreen(home));
	}

	@Test
	public void aFeedbackTheSiteRefusesShowsTheErrorAndKeepsTheForm() throws Exception
	{
		AppRun.firstRunDone(AppRun.site() + "/sfbay");
		HomeActivity home = AppRun.startHome().get();
		AppRun.drawerItem(home, R.id.menu_item_feedback);
		SendFeedbackViewModel feedback = (SendFeedbackViewModel) AppRun.popupScreen(home);
		View form = top();
		((EditText) form.findViewById(R.id.feedback_email)).setText("al@x.org");
		((EditText) form.findViewById(R.id.feedback_subject)).setText("hello");
		((EditText) form.findViewById(R.id.feedback_body)).setText(" ");
		click("Send");
		assertTrue(AppRun.texts(top()).contains("Oops, an error occurred, please try again later."));
		click("Ok");
		assertSame(feedback, AppRun.popupScreen(home));
		assertTrue(feedback.getCanSend());
	}
}
