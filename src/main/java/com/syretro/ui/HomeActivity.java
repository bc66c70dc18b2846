/*
 * Runs the home screen: setupUIComponents binds the buttons, the app-of-the-day row, the date text
 * and the banner ad, and onClick sends each tap to another screen, the more-apps ad or the privacy
 * page while logging analytics events. onCreate starts push setup through initPush, which
 * registers two broadcast receivers and passes the launch intent to checkMessage. The receivers
 * are registered again in onResume and removed in onPause, and the receiversRegistered flag keeps
 * them from being registered twice. checkMessage logs whichever push event extra an intent
 * carries, and resetIntentValues strips an extra from the activity's intent so it is not reported
 * again.
 */
package com.syretro.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.arellomobile.android.push.BasePushMessageReceiver;
import com.arellomobile.android.push.PushManager;
import com.arellomobile.android.push.utils.RegisterBroadcastReceiver;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.syretro.App;
import com.syretro.R;
import com.syretro.utils.FlurryAnalyticsBase;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HomeActivity extends BaseActivity {

	/**
	 * Log tag that showMessage uses for every push event message.
	 */
	final String TAG = HomeActivity.class.getSimpleName();
	private Button mBtnBackgrounds, mBtnMoreApps;
	private LinearLayout mLLAppOfTheDay;
	private TextView mTxtDate;
	private TextView lblNewAppDay;
	private TextView txtPrivacyPolicy;
	private AdRequest adRequest;
	private AdView adView;
	/**
	 * True from registerReceivers until unregisterReceivers; it stops a second registration while
	 * the receivers are active.
	 */
	private boolean receiversRegistered;
	/**
	 * Receives the push library's registration broadcast, filtered in registerReceivers, and
	 * handles it through checkMessage like any other push intent.
	 */
	BroadcastReceiver mBroadcastReceiver = new RegisterBroadcastReceiver() {
		@Override
		public void onRegisterActionReceive(Context context, Intent intent) {
			checkMessage(intent);
		}
	};
	int AdsCnt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mTxtDate is only assigned in setupUIComponents, so that method must have run before this
		// line or it throws NullPointerException.
		mTxtDate.setText(getTodaysDate());
		// Registers the receivers before the first onResume, so the launch intent's push extras
		// and the registration result are handled from the start.
		initPush();

		incrementIntAd3("ads3");
		incrementIntAd5("ads5");
		// Only the interstitial counter's returned value is kept, and it is logged at error level
		// for tracing.
		AdsCnt = incrementIntAd("interstitialCnt");
		Log.e("New_Adds_Cnt", "" + AdsCnt);
	}

	/*
	 * Logs the Base64 SHA hash of the package's signing certificates.
	 */
	public void getAppKeyHash() {
		// Both lookup failures are swallowed, so nothing is logged when the package is missing or
		// the digest algorithm is unavailable.
		try {
			PackageInfo info = getPackageManager().getPackageInfo(
					"com.dailydevotionapp", PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				// A new digest for each signature keeps the hashes independent, so each signing
				// certificate gets its own pair of log lines.
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				byte[] digest = md.digest();
				Log.d("Your Tag", Base64.encodeToString(digest, Base64.DEFAULT));
				Log.e("aaaaaaaaaaaaaaaaaa", " : "+Base64.encodeToString(digest, Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e1) {

		} catch (NoSuchAlgorithmException e) {

		}
	}

	@Override
	public void setupUIComponents() {
		setContentView(R.layout.activity_home);

		mBtnBackgrounds = (Button) findViewById(R.id.homeActivity_Button_Backgrounds);
		mBtnMoreApps = (Button) findViewById(R.id.homeActivity_Button_Moreapps);
		mLLAppOfTheDay = (LinearLayout) findViewById(R.id.homeActivity_linearLayout_appoftheday);
		mTxtDate = (TextView) findViewById(R.id.homeActivity_txt_date);
		lblNewAppDay = (TextView) findViewById(R.id.lblNewAppDay);
		txtPrivacyPolicy = (TextView) findViewById(R.id.txtPrivacyPolicy);
		adView = (AdView) findViewById(R.id.adView);
		// Built once here and loaded into the banner at the end of setup.
		adRequest = new AdRequest.Builder().build();
		mBtnBackgrounds.setOnClickListener(this);
		mLLAppOfTheDay.setOnClickListener(this);
		mBtnMoreApps.setOnClickListener(this);
		txtPrivacyPolicy.setOnClickListener(this);
		// Shows the "new" label only while the appOfDay preference is true; a missing preference
		// counts as false.
		if (App.getS().getBoolean("appOfDay", false))
			lblNewAppDay.setVisibility(View.VISIBLE);
		else
			lblNewAppDay.setVisibility(View.GONE);
		adView.loadAd(adRequest);

	}

	@Override
	public boolean setHeaderFlag() {
		return false;
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.homeActivity_Button_Backgrounds:
			FlurryAgent.logEvent(getResources().getString(
					R.string.flurry_homescreen_background));
			sendGAnalyticsTracker(HomeActivity.class.getSimpleName(), getResources().getString(
					R.string.flurry_homescreen_background));
			intent = new Intent(this, PrayerActivity.class);
			startActivity(intent);
			break;

		case R.id.homeActivity_Button_Moreapps:
			displayAdMoreApps(MORE_APPS);
			FlurryAgent.logEvent(getResources().getString(
					R.string.flurry_homescreen_moreapps));
			sendGAnalyticsTracker(HomeActivity.class.getSimpleName(), getResources().getString(
					R.string.flurry_homescreen_moreapps));
			logger.logEvent(getResources().getString(R.string.flurry_homescreen_moreapps));
			break;

		case R.id.homeActivity_linearLayout_appoftheday:
			startActivity(new Intent(HomeActivity.this, AppOfTheDayActivity.class));
			isAppOfDayClicked = true;
			// commit writes synchronously, so the label stays hidden the next time
			// setupUIComponents reads the flag.
			App.getS().edit().putBoolean("appOfDay", false).commit();
			lblNewAppDay.setVisibility(View.GONE);
			FlurryAgent.logEvent(getResources().getString(
					R.string.flurry_homescreen_appoftheday));
			sendGAnalyticsTracker(HomeActivity.class.getSimpleName(), getResources().getString(
					R.string.flurry_homescreen_appoftheday));
			logger.logEvent(getResources().getString(R.string.flurry_homescreen_appoftheday));
			App.getInstance().tenjinInstance.eventWithName(getResources().getString(R.string.flurry_homescreen_appoftheday));
			break;

		case R.id.txtPrivacyPolicy:
			// Opens the privacy policy URL from resources in whichever app handles ACTION_VIEW.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.url_privacy_policy))));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Ends the Flurry session on every stop, not only when the activity finishes.
		FlurryAnalyticsBase.endSession(HomeActivity.this);
	}

	private void initPush() {
		registerReceivers();
		PushManager pushManager = PushManager.getInstance(this);
		// Startup failures are ignored so that registration for notifications still goes ahead.
		try {
			pushManager.onStartup(this);
		} catch (Exception e) {
			// ignore
		}
		pushManager.registerForPushNotifications();
		// Handles any push extras carried by the intent that started the activity.
		checkMessage(getIntent());
	}

	/**
	 * Logs the JSON payload of push messages sent under the package's PUSH_MESSAGE_RECEIVE action;
	 * registerReceivers limits senders to those holding the package's C2D_MESSAGE permission.
	 */
	private BroadcastReceiver mReceiver = new BasePushMessageReceiver() {
		@Override
		protected void onMessageReceive(Intent intent) {
			showMessage("push message is " + intent.getExtras().getString(
					"pw_data_json_string"));
		}
	};

	public void registerReceivers() {
		// initPush registers before onResume does; registering only once keeps one filter per
		// receiver, so no broadcast is handled twice.
		if (receiversRegistered)
			return;
		receiversRegistered = true;
		IntentFilter intentFilter = new IntentFilter(getPackageName()
				+ ".action.PUSH_MESSAGE_RECEIVE");
		registerReceiver(mReceiver, intentFilter, getPackageName()
				+ ".permission.C2D_MESSAGE", null);
		registerReceiver(mBroadcastReceiver, new IntentFilter(getPackageName()
				+ ".com.arellomobile.android.push.REGISTER_BROAD_CAST_ACTION"));
	}

	public void unregisterReceivers() {
		// Cleared first so that registerReceivers registers again after the next onResume, even if
		// unregistering throws.
		receiversRegistered = false;
		try {
			// unregisterReceiver throws if the receiver is not registered; each call has its own
			// try, so a failure on the first still lets the second be removed.
			unregisterReceiver(mReceiver);
		} catch (Exception e) {

		}

		try {
			unregisterReceiver(mBroadcastReceiver);
		} catch (Exception e) {
			// pass through
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerReceivers();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with registerReceivers in onResume, so the receivers are dropped whenever the
		// activity leaves the foreground.
		unregisterReceivers();
	}

	/**
	 * A null intent is ignored, and only the first matching extra in this fixed order is logged.
	 */
	private void checkMessage(Intent intent) {
		if (null != intent) {
			if (intent.hasExtra("PUSH_RECEIVE_EVENT")) {
				showMessage("push message is "
						+ intent.getExtras().getString(
								"PUSH_RECEIVE_EVENT"));
			} else if (intent.hasExtra("REGISTER_EVENT")) {
				showMessage("register");
			} else if (intent.hasExtra("UNREGISTER_EVENT")) {
				showMessage("unregister");
			} else if (intent.hasExtra("REGISTER_ERROR_EVENT")) {
				showMessage("register error");
			} else if (intent.hasExtra("UNREGISTER_ERROR_EVENT")) {
				showMessage("unregister error");
			}

			// Runs even when no push extra matched, in which case the reset changes nothing.
			resetIntentValues();
		}
	}

	/**
	 * Will check main Activity intent and if it contains any PushWoosh
	 * data, will clear it
	 */
	private void resetIntentValues() {
		Intent mainAppIntent = getIntent();

		// Works on the activity's own intent, not the one passed to checkMessage, and follows the
		// same order, so at most one extra is removed per call; an intent holding both
		// REGISTER_EVENT and UNREGISTER_EVENT loses only REGISTER_EVENT.
		if (mainAppIntent.hasExtra("PUSH_RECEIVE_EVENT")) {
			mainAppIntent.removeExtra("PUSH_RECEIVE_EVENT");
		} else if (mainAppIntent.hasExtra("REGISTER_EVENT")) {
			mainAppIntent.removeExtra("REGISTER_EVENT");
		} else if (mainAppIntent.hasExtra("UNREGISTER_EVENT")) {
			mainAppIntent.removeExtra("UNREGISTER_EVENT");
		} else if (mainAppIntent.hasExtra("REGISTER_ERROR_EVENT")) {
			mainAppIntent.removeExtra("REGISTER_ERROR_EVENT");
		} else if (mainAppIntent.hasExtra("UNREGISTER_ERROR_EVENT")) {
			mainAppIntent.removeExtra("UNREGISTER_ERROR_EVENT");
		}

		// Keeps getIntent returning the edited intent.
		setIntent(mainAppIntent);
	}

	private void showMessage(String message) {
		Log.e(TAG, message);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent comes first so that resetIntentValues, which reads getIntent, clears extras
		// from this new intent rather than the old one.
		setIntent(intent);
		checkMessage(intent);
	}
}
