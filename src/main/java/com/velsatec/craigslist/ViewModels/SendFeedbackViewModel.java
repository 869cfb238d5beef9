/*
 * Collects an email, subject and feedback text and posts them as form pairs, together with app id,
 * client id and version, to a feedback endpoint whose host is resolved through the settings store.
 * send validates first, then runs the post as a long-running operation that sets loading before
 * and clears it after. When the operation reports success, it shows a confirmation and closes the
 * screen. sendViaEmail instead passes a prebuilt subject line to the session manager's email
 * sender, and getCanSend is false while loading.
 */
package com.velsatec.craigslist.ViewModels;

import android.os.Build;
import android.support.v4.util.Pair;

import bolts.Task;

import com.google.firebase.auth.FirebaseAuth;
import com.velsatec.craigslist.Common.Utilities;
import com.velsatec.craigslist.DataModel.LongRunningOperation;
import com.velsatec.craigslist.DataModel.LongRunningOperationResult;
import com.velsatec.craigslist.DataModel.OperationResultCode;
import com.velsatec.craigslist.Interfaces.HttpClient;
import com.velsatec.craigslist.Interfaces.HttpClientFactory;
import com.velsatec.craigslist.Interfaces.ScreenController;
import com.velsatec.craigslist.Interfaces.SessionManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SendFeedbackViewModel extends ScreenViewModelBase {

	private final String feedbackUri = "https://feedback.example/api/Feedback";
	/**
	 * Resolved through the settings store on each call rather than stored.
	 */
	public String getFeedbackUri() { return getSettingsStore().resolveHost(feedbackUri); }
	private final HttpClient httpClient;
	public HttpClient getHttpClient() { return httpClient; }
	private final ScreenController licenseService;
	public ScreenController getLicenseService() { return licenseService; }
	private final SessionManager deviceTaskService;
	public SessionManager getDeviceTaskService() { return deviceTaskService; }

	private boolean loading = false;

	public boolean isLoading() { return loading; }

	public void setLoading(boolean value) {
		loading = value;
		notifyPropertyChanged(75);
		notifyPropertyChanged(29);
	}

	private String email = "";

	public String getEmail() { return email; }

	public void setEmail(String value) {
		email = value;
	}

	private String subject = "";

	public String getSubject() { return subject; }

	public void setSubject(String value) {
		subject = value;
	}

	private String feedback = "";

	public String getFeedback() { return feedback; }

	public void setFeedback(String value) {
		feedback = value;
	}

	public SendFeedbackViewModel(SessionManager deviceTaskService, HttpClientFactory httpClientFactory, ScreenController licenseService) {
		this.deviceTaskService = deviceTaskService;
		this.httpClient = httpClientFactory.getAnonymousClient();
		this.licenseService = licenseService;
	}

	/**
	 * The loop body runs at most once and uses break to stop at the first empty field, so only
	 * that field's message appears; for example, an empty email and an empty subject report only
	 * the email.
	 */
	private boolean validate() {

		boolean isValid = false;

		while (!isValid) {
			if (getEmail().isEmpty()) {
				getDialogService().showMessage("Email can not be empty", "");
				break;
			}

			if (getSubject().isEmpty()) {
				getDialogService().showMessage("Subject can not be empty", "");
				break;
			}

			if (getFeedback().isEmpty()) {
				getDialogService().showMessage("Feedback body can not be empty", "");
				break;
			}

			isValid = true;
		}
		return isValid;
	}

	public Task<Boolean> sendViaEmail(String token) {

		String appVersion = Utilities.getAppVersion();
		String osVersion = Build.VERSION.RELEASE;
		String deviceModel = Build.MODEL;
		// The prefix is "Pro:" when the license service's canNavigateBack() is true, and ":"
		// otherwise.
		String accountType = getLicenseService().canNavigateBack() ? "Pro:" : ":";
		FirebaseAuth auth = FirebaseAuth.getInstance();
		// The account id is empty when auth.getCurrentUser() returns null.
		String accountID = auth.getCurrentUser() == null ? "" : auth.getCurrentUser().getUid();

		String templateFmt = "Feedback for %s %s-%s, %s, %s, %s, %s";

		// Gives, for example, "Feedback for Pro: <app id> 2.1-9, <model>, <client id>, <uid>". The
		// token is passed as the second argument to sendEmail.
		String subjectPlus = String.format(templateFmt, accountType, "YOUR_APP_ID", appVersion, osVersion, deviceModel,
				getDeviceTaskService().getClientId(), accountID);

		String to = "feedback@app.example";

		return getDeviceTaskService().sendEmail(subjectPlus, token, to, null, null);
	}

	public Task<Boolean> sendViaEmail() {
		// The no-argument overload passes an empty token.
		String token = "";
		return sendViaEmail(token);
	}

	public Task<Void> send() {

		// An invalid form, or a malformed endpoint URL below, ends with a completed null task and
		// sends no request.
		if (!validate())
			return Task.forResult(null);

		String appVersion = Utilities.getAppVersion();

		List<Pair<String, String>> parameters = new ArrayList<>();

		parameters.add(new Pair<String, String>("AppId", "YOUR_APP_ID"));
		parameters.add(new Pair<String, String>("ClientId", getDeviceTaskService().getClientId()));
		parameters.add(new Pair<String, String>("Version", appVersion));
		parameters.add(new Pair<String, String>("Email", getEmail()));
		parameters.add(new Pair<String, String>("Subject", getSubject()));
		parameters.add(new Pair<String, String>("Body", getFeedback()));

		URL baseUri;

		try {
			baseUri = new URL(getFeedbackUri());
		} catch (MalformedURLException ex) {

			return Task.forResult(null);
		}

		// invokeAsync takes a start action, the work, an end action, and the dialog and log
		// services; loading is set before the post and cleared after it.
		return LongRunningOperation.invokeAsync(() -> {
							setLoading(true);
						},

						() -> {

							// the response content is not inspected
							return getHttpClient().post(baseUri, (List) parameters, null).onSuccess(responseTask -> {

								return null;

							});

						},

						() -> {
							setLoading(false);
						},

						getDialogService(),

						getLogService()

				)

				.onSuccessTask(task -> {

					// Only a succeeded result code shows the confirmation and then closes the
					// screen; any other code completes quietly here.
					if (((LongRunningOperationResult) task.getResult()).getResultCode().equals(OperationResultCode.succeeded)) {
						return getDialogService().showMessage("The feedback was successfully sent to the developers", "")
								.onSuccess(task2 -> {
									cancel();
									return null;
								}, Task.UI_THREAD_EXECUTOR);
					}
					return Task.forResult(null);

				}, Task.UI_THREAD_EXECUTOR);
	}

	public boolean getCanSend() { return !isLoading(); }

	public void cancel() { close(); }
}
