// Stand-in for Firebase JobDispatcher's JobParameters (com.firebase:firebase-jobdispatcher): what a JobService is told
// about the job it runs.
package com.firebase.jobdispatcher;

import android.os.Bundle;
import android.support.annotation.Nullable;

public interface JobParameters {

	String getTag();

	@Nullable
	Bundle getExtras();
}
