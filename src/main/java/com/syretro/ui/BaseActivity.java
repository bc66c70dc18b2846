/*
 * Base screen that shows interstitial ads, runs a daily "app of the day" flag and tracks menu taps
 * for its subclasses. onCreate first refreshes the daily flag, then lets the subclass build its
 * UI, wires the optional header menu, and creates eight interstitials that share one AdRequest.
 * Each visible session preloads three of them, while the counter methods persist visit counts
 * through SPManager and trigger the other five ads at set counts. All loading goes through loadAd,
 * whose integer codes select the ad. Every ad's behaviour after load or close depends on whichever
 * AdListener was set on it last.
 */
package com.syretro.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.syretro.App;
import com.syretro.R;
import com.syretro.utils.FlurryAnalyticsBase;
import com.syretro.utils.SPManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Held so showProgressDialog can dismiss the previous dialog before opening another; null when
	 * none is showing.
	 */
	private ProgressDialog mProgressDialog;
	private InterstitialAd mInterstitialAdMoreApps;
	private InterstitialAd mInterstitialAdAppOfTheDay;
	public AppEventsLogger logger;

	private String flurryLogText;

	public abstract void setupUIComponents();

	public abstract boolean setHeaderFlag();

	/**
	 * Static, so it is shared by every activity built on this class and stays set after the screen
	 * that set it is gone.
	 */
	public static boolean isAppOfDayClicked = false;

	private ImageView mIVMenuBack;

	private ImageView mIVMenuAppOfTheDay;

	private ImageView mIVMenuMoreApps;

	private ImageView mIVMenuSettings;

	private ImageView mIVMenuTopics;

	/**
	 * Badge next to the app-of-the-day icon, shown only while the stored "appOfDay" flag is true.
	 */
	private TextView lblNewAppDay;

	/**
	 * One interstitial per trigger: pop-up follows showPrayerPopUp, and _3, _5, _8, _16 and _24
	 * follow the visit counters below.
	 */
	private InterstitialAd mInterstitialAdPopUp;
	private InterstitialAd mInterstitialAd_3;
	private InterstitialAd mInterstitialAd_5;
	private InterstitialAd mInterstitialAd_8;
	private InterstitialAd mInterstitialAd_16;
	private InterstitialAd mInterstitialAd_24;

	/**
	 * Codes passed to loadAd and the display methods to pick an interstitial; any other value
	 * makes loadAd do nothing.
	 */
	public final int MORE_APPS = 1, APP_OF_The_Day = 2, POP_UP = 3, POP_UP_3 = 4, POP_UP_5 = 5, POP_UP_8 = 6,
			POP_UP_16 = 7, POP_UP_24 = 8;

	/**
	 * Built once in initAd and reused for every load of every ad.
	 */
	private AdRequest adRequest;
	
	private String Tag = BaseActivity.class.getSimpleName();
	private static final String TAG = "NurseNode";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// Runs before setupUIComponents and setHeaderMenu so the "appOfDay" flag is already
			// current when the header decides whether to show the badge.
			configuStartup();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// The header lookups below use findViewById, so the subclass must build its views here
		// before setHeaderMenu runs.
		setupUIComponents();

		logger = AppEventsLogger.newLogger(this);
		if (setHeaderFlag()) {
			setHeaderMenu();
		}
		// Must run before the setAdListener calls below, which would otherwise hit null ad fields.
		initAd();
		
		// Reload each interstitial once it has been dismissed
		mInterstitialAdMoreApps.setAdListener(new AdListener() {

			public void onAdClosed() {
				super.onAdClosed();
				loadAd(MORE_APPS);
			}
		});
		mInterstitialAdAppOfTheDay.setAdListener(new AdListener() {

			public void onAdClosed() {
				super.onAdClosed();
				loadAd(APP_OF_The_Day);
			}
		});
		mInterstitialAdPopUp.setAdListener(new AdListener() {

			public void onAdClosed() {
				super.onAdClosed();
				loadAd(POP_UP);
			}
		});
		mInterstitialAd_3.setAdListener(new AdListener() {

			public void onAdClosed() {
				super.onAdClosed();
				loadAd(POP_UP_3);
			}
		});
		mInterstitialAd_5.setAdListener(new AdListener() {

			public void onAdClosed() {
				super.onAdClosed();
				loadAd(POP_UP_5);
			}
		});
		mInterstitialAd_8.setAdListener(new AdListener() {

			public void onAdClosed() {
				super.onAdClosed();
				loadAd(POP_UP_8);
			}
		});
		mInterstitialAd_16.setAdListener(new AdListener() {

			public void onAdClosed() {
				super.onAdClosed();
				loadAd(POP_UP_16);
			}
		});
		mInterstitialAd_24.setAdListener(new AdListener() {

			public void onAdClosed() {
				super.onAdClosed();
				loadAd(POP_UP_24);
			}
		});

	}

	/**
	 * Creates all eight ads with their unit ids from resources; none is loaded here, loading
	 * happens in onStart or on demand through loadAd.
	 */
	private void initAd() {
		mInterstitialAdMoreApps = new InterstitialAd(this);
		mInterstitialAdMoreApps.setAdUnitId(getString(R.string.interstitial_Ad_moreapps));

		mInterstitialAdAppOfTheDay = new InterstitialAd(this);
		mInterstitialAdAppOfTheDay.setAdUnitId(getString(R.string.interstitial_Ad_appoftheday));

		mInterstitialAdPopUp = new InterstitialAd(this);
		mInterstitialAdPopUp.setAdUnitId(getString(R.string.interstitial_Ad_popup));

		mInterstitialAd_3 = new InterstitialAd(this);
		mInterstitialAd_3.setAdUnitId(getString(R.string.interstitial_ad_popup_3));

		mInterstitialAd_5 = new InterstitialAd(this);
		mInterstitialAd_5.setAdUnitId(getString(R.string.interstitial_ad_popup_5));

		mInterstitialAd_8 = new InterstitialAd(this);
		mInterstitialAd_8.setAdUnitId(getString(R.string.interstitial_ad_popup_8));

		mInterstitialAd_16 = new InterstitialAd(this);
		mInterstitialAd_16.setAdUnitId(getString(R.string.interstitial_ad_popup_16));

		mInterstitialAd_24 = new InterstitialAd(this);
		mInterstitialAd_24.setAdUnitId(getString(R.string.interstitial_ad_popup_24));

		adRequest = new AdRequest.Builder().addTestDevice("7D949C60091AF8103893ADA7BD899ADC")
				.addTestDevice("8E3115A8A543C4AD21240591785DFCA1").addTestDevice("51E0CC12563FA13303D5CDD66C173ABF").build();
	}

	/**
	 * Shows the ad if a load has finished; otherwise only starts a load, so this tap shows nothing
	 * and a later tap can.
	 */
	public void displayAdMoreApps(int AD_TYPE) {
		if (mInterstitialAdMoreApps != null && mInterstitialAdMoreApps.isLoaded()) {
			mInterstitialAdMoreApps.show();
		} else
			loadAd(AD_TYPE);
	}

	public void displayAdAppOfTheDay(int AD_TYPE) {
		if (mInterstitialAdAppOfTheDay != null && mInterstitialAdAppOfTheDay.isLoaded()) {
			mInterstitialAdAppOfTheDay.show();
		} else
			loadAd(AD_TYPE);

	}

	/**
	 * Unlike the other two menu ads, this one is shown as soon as the load it starts completes.
	 */
	public void displayAdPopUp(int AD_TYPE) {
		Log.e("Node", "Displaying PopUP add.");
		if (mInterstitialAdPopUp != null && mInterstitialAdPopUp.isLoaded()) {
			mInterstitialAdPopUp.show();
		} else {
			loadAd(AD_TYPE);

			// Replaces the reload-on-close listener from onCreate until this load is shown; then the
			// listener is cleared, so later loads, such as the one in onStart, are not shown unasked.
			mInterstitialAdPopUp.setAdListener(new AdListener() {
				public void onAdLoaded() {
					mInterstitialAdPopUp.show();
					mInterstitialAdPopUp.setAdListener(null);
				};
			});
		}

	}

	/**
	 * Whichever branch runs, the show-on-load listener set below replaces the one loadAd just set
	 * and the reload-on-close one from onCreate, so every later load of this ad is shown when it
	 * completes.
	 */
	public void displayAd3(int AD_TYPE) {
		FlurryAgent.logEvent("Interstitial Load - 3rd Visit");
		if (mInterstitialAd_3 != null && mInterstitialAd_3.isLoaded()) {
			mInterstitialAd_3.show();
		} else
			loadAd(AD_TYPE);
		mInterstitialAd_3.setAdListener(new AdListener() {
			public void onAdLoaded() {
				mInterstitialAd_3.show();
			};
		});

	}

	/**
	 * Same flow as displayAd3: show if loaded, else load, then a show-on-load listener replaces
	 * any earlier one.
	 */
	public void displayAd5(int AD_TYPE) {
		FlurryAgent.logEvent("Interstitial Load - 5th Visit");
		if (mInterstitialAd_5 != null && mInterstitialAd_5.isLoaded()) {
			mInterstitialAd_5.show();
		} else
			loadAd(AD_TYPE);
		mInterstitialAd_5.setAdListener(new AdListener() {
			public void onAdLoaded() {
				mInterstitialAd_5.show();
			};
		});
	}

	/**
	 * Same flow as displayAd3 for the ad used by the 8 to 14 range of incrementIntAd.
	 */
	public void displayAd8(int AD_TYPE) {
		FlurryAgent.logEvent("Interstitial Load - 8th Visit");
		if (mInterstitialAd_8 != null && mInterstitialAd_8.isLoaded()) {
			mInterstitialAd_8.show();
		} else
			loadAd(AD_TYPE);
		mInterstitialAd_8.setAdListener(new AdListener() {
			public void onAdLoaded() {
				mInterstitialAd_8.show();
			};
		});
	}

	/**
	 * Same flow as displayAd3 for the ad used by the 16 to 22 range of incrementIntAd.
	 */
	public void displayAd16(int AD_TYPE) {
		FlurryAgent.logEvent("Interstitial Load - 16th Visit");
		if (mInterstitialAd_16 != null && mInterstitialAd_16.isLoaded()) {
			mInterstitialAd_16.show();
		} else
			loadAd(AD_TYPE);
		mInterstitialAd_16.setAdListener(new AdListener() {
			public void onAdLoaded() {
				mInterstitialAd_16.show();
			};
		});
	}

	/**
	 * Same flow as displayAd3 for the ad used from count 24 up in incrementIntAd.
	 */
	public void displayAd24(int AD_TYPE) {
		FlurryAgent.logEvent("Interstitial Load - 24th Visit");
		if (mInterstitialAd_24 != null && mInterstitialAd_24.isLoaded()) {
			mInterstitialAd_24.show();
		} else
			loadAd(AD_TYPE);
		mInterstitialAd_24.setAdListener(new AdListener() {
			public void onAdLoaded() {
				mInterstitialAd_24.show();
			};
		});
	}

	/**
	 * Starts a load for the ad matching the code; the first three types keep their current
	 * listener.
	 */
	private void loadAd(int AD_TYPE) {
		if (AD_TYPE == APP_OF_The_Day) {
			mInterstitialAdAppOfTheDay.loadAd(adRequest);
		} else if (AD_TYPE == MORE_APPS) {
			mInterstitialAdMoreApps.loadAd(adRequest);
		} else if (AD_TYPE == POP_UP) {
			Log.e("Node", "Loading Pop Up add.");
			mInterstitialAdPopUp.loadAd(adRequest);
		} else if (AD_TYPE == POP_UP_3) {
			mInterstitialAd_3.loadAd(adRequest);
			// For the counted ads, setAdListener replaces whatever listener the ad had, and this
			// one only defers to the base onAdOpened.
			mInterstitialAd_3.setAdListener(new AdListener() {
				@Override
				public void onAdOpened() {
					super.onAdOpened();
				}
			});
		} else if (AD_TYPE == POP_UP_5) {
			mInterstitialAd_5.loadAd(adRequest);
			mInterstitialAd_5.setAdListener(new AdListener() {
				@Override
				public void onAdOpened() {
					super.onAdOpened();
				}
			});
		} else if (AD_TYPE == POP_UP_8) {
			mInterstitialAd_8.loadAd(adRequest);
			mInterstitialAd_8.setAdListener(new AdListener() {
				@Override
				public void onAdOpened() {
					super.onAdOpened();
				}
			});
		} else if (AD_TYPE == POP_UP_16) {
			mInterstitialAd_16.loadAd(adRequest);
			mInterstitialAd_16.setAdListener(new AdListener() {
				@Override
				public void onAdOpened() {
					super.onAdOpened();
				}
			});
		} else if (AD_TYPE == POP_UP_24) {
			mInterstitialAd_24.loadAd(adRequest);
			mInterstitialAd_24.setAdListener(new AdListener() {
				@Override
				public void onAdOpened() {
					super.onAdOpened();
				}
			});
		}
	}

	/**
	 * Read, add one and save the "prayerCount" value; the new value is returned and later read by
	 * showPrayerPopUp.
	 */
	public int incrementPrayerCount() {

		int count = SPManager.retriveInt("prayerCount");
		count = count + 1;
		SPManager.saveInt("prayerCount", count);
		Log.e("Node", "No of visits " + count);
		return count;
	}

	/**
	 * Cycles a stored counter up to 3: a stored 2 becomes 3, the ad is shown and 0 is saved, so
	 * the ad appears on every third call. The returned value is the incremented count, 3 on the
	 * call that shows the ad.
	 */
	public int incrementIntAd3(String key) {

		int count = SPManager.retriveInt(key);
		count = count + 1;
		Log.e("Node", "No of visits for IntAd3 = " + count);
		// A count above 3 is neither shown nor saved, so the stored value is left as it was.
		if (count == 3) {
			displayAd3(POP_UP_3);
			SPManager.saveInt(key, 0);
		} else if (count < 3) {
			SPManager.saveInt(key, count);
		}
		return count;
	}

	/**
	 * Same cycle as incrementIntAd3 with a period of 5: stored 4 becomes 5, the ad is shown and 0
	 * is saved.
	 */
	public int incrementIntAd5(String key) {

		int count = SPManager.retriveInt(key);
		count = count + 1;
		Log.e("Node", "No of visits for IntAd5 = " + count);
		if (count == 5) {
			displayAd5(POP_UP_5);
			SPManager.saveInt(key, 0);
		} else if (count < 5) {
			SPManager.saveInt(key, count);
		}
		return count;
	}

	/**
	 * Unlike the two methods above, every branch saves the count, so it keeps growing. Even counts
	 * 8, 10, 12 and 14 show the _8 ad; 16 to 22 show the _16 ad; 24 and every even count above it
	 * show the _24 ad. Odd counts, counts up to 7, and 15 and 23 are only saved.
	 */
	public int incrementIntAd(String key) {

		int count = SPManager.retriveInt(key);
		count = count + 1;
		Log.e("Node", "No of visits for IntAd5 = " + count);
		// Bounds are strict, so 16 and 24 fall into the next ranges rather than this one, and 15
		// and 23 match no branch.
		if (count > 7 && count < 15 && (count % 2 == 0)) {
			displayAd8(POP_UP_8);
			SPManager.saveInt(key, count);
		} else if (count > 15 && count < 23 && (count % 2 == 0)) {
			displayAd16(POP_UP_16);
			SPManager.saveInt(key, count);
		} else if (count > 23 && (count % 2 == 0)) {
			displayAd24(POP_UP_24);
			SPManager.saveInt(key, count);
		} else {
			SPManager.saveInt(key, count);
		}
		return count;
	}

	/**
	 * Reads "prayerCount" without changing it and shows the pop-up when it divides by 6, so 6 and
	 * 12 qualify but 7 does not; a stored 0 also passes the test.
	 */
	public void showPrayerPopUp() {
		int count = SPManager.retriveInt("prayerCount");
		Log.e("Node", "Showing add pop up " + count);
		if (count % 6 == 0) {
			Log.e("Node", "Showing add pop up INN");
			displayAdPopUp(POP_UP);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Called only when the subclass's setHeaderFlag returns true, so those layouts must contain
	 * all six views looked up here.
	 */
	private void setHeaderMenu() {
		mIVMenuBack = (ImageView) findViewById(R.id.imageViewBackToolBar);
		mIVMenuAppOfTheDay = (ImageView) findViewById(R.id.imageViewMenuAppOfTheDay);
		mIVMenuMoreApps = (ImageView) findViewById(R.id.imageViewMenuMoreapps);
		mIVMenuSettings = (ImageView) findViewById(R.id.imageViewMenuSettings);
		mIVMenuTopics = (ImageView) findViewById(R.id.imageViewMenuTopics);
		lblNewAppDay = (TextView) findViewById(R.id.lblNewAppDay);

		// The flag is set by configuStartup on a new day and cleared by the app-of-the-day click
		// below.
		if (App.getS().getBoolean("appOfDay", false)) {
			lblNewAppDay.setVisibility(View.VISIBLE);
		} else {
			lblNewAppDay.setVisibility(View.GONE);
		}

		mIVMenuBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FlurryAgent.logEvent(getResources().getString(R.string.flurry_menubar_back));
				sendGAnalyticsTracker("PrayerScreen", getResources().getString(R.string.flurry_menubar_back));
				onBackPressed();
			}
		});

		mIVMenuAppOfTheDay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the new-day badge for good by committing false, logs the tap to all three
				// analytics services, then shows or loads the app-of-the-day ad.
				isAppOfDayClicked = true;
				App.getS().edit().putBoolean("appOfDay", false).commit();
				lblNewAppDay.setVisibility(View.GONE);
				FlurryAgent.logEvent(getResources().getString(R.string.flurry_menubar_todaysapp));
				logger.logEvent(getResources().getString(R.string.flurry_menubar_todaysapp));
				sendGAnalyticsTracker("PrayerScreen", getResources().getString(R.string.flurry_menubar_todaysapp));
				displayAdAppOfTheDay(APP_OF_The_Day);
			}
		});

		mIVMenuMoreApps.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FlurryAgent.logEvent(getResources().getString(R.string.flurry_menubar_moreapps));
				logger.logEvent(getResources().getString(R.string.flurry_menubar_moreapps));
				sendGAnalyticsTracker("PrayerScreen", getResources().getString(R.string.flurry_menubar_moreapps));
				displayAdMoreApps(MORE_APPS);
			}
		});

		mIVMenuSettings.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the URL from resources with an ACTION_VIEW intent, handing it to whatever
				// app handles that link.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(getString(R.string.background_url)));
				startActivity(browserIntent);
			}
		});

		mIVMenuTopics.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(getString(R.string.url_topics)));
				startActivity(browserIntent);
			}
		});
	}

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Dismissing first keeps at most one dialog tracked, so the field never loses a reference to a
	 * still-visible dialog.
	 */
	public void showProgressDialog(String message) {
		dismissProgressDialog();
		mProgressDialog = ProgressDialog.show(this, "", message);
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		// Cleared even when already null, so repeated calls are harmless.
		mProgressDialog = null;
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.e("Node", "Loading add.");
		
		FlurryAnalyticsBase.startSession(this);
		loadAd(APP_OF_The_Day);
		loadAd(MORE_APPS);
		loadAd(POP_UP);
	}

	/**
	 * Sets the screen name on the app-wide tracker and sends a UI/click event carrying the label.
	 */
	public void sendGAnalyticsTracker(String screenName, String label) {
		Tracker t = App.getTracker();
		t.setScreenName(screenName);
		t.send(new HitBuilders.EventBuilder().setCategory("UI").setAction("click").setLabel(label).build());
		Log.d(Tag, "Sending Analytics Tracker Details = " + label);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the base context so the font library applies to views inflated by this activity.
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}
	/**
	 * Field initializers run during construction, so this format exists before onCreate calls
	 * configuStartup.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	// On the first launch of a new day, store the date and flag a new app of the day
	private void configuStartup() throws ParseException {
		
		Log.d(TAG, "Default values " + App.getS().getString("todaysDate", null));
		// No stored date means a first launch: today's date and the flag are stored, but the
		// app-of-the-day counter is not advanced.
		if (App.getS().getString("todaysDate", null) == null) {
			Log.d(TAG, "Todays first app launch." + App.getS().getString("todaysDate", ""));
			Calendar calendar = Calendar.getInstance();
			Date today = calendar.getTime();
			String reportDate = sdf.format(today);
			App.getS().edit().putString("todaysDate", reportDate).commit();
			App.getS().edit().putBoolean("appOfDay", true).commit();
		} else {
			// Dates are compared as "dd/MM/yyyy" strings, so any change of day in the device clock
			// counts as a new day.
			if (App.getS().getString("todaysDate", "").equals(sdf.format(Calendar.getInstance().getTime()))) {
				Log.d(TAG, "Same day");
			} else {
				Log.d(TAG, "Dates are not matching need to reset the flags.");
				Calendar calendar = Calendar.getInstance();
				Date today = calendar.getTime();
				String reportDate = sdf.format(today);
				App.getS().edit().putString("todaysDate", reportDate).commit();
				App.getS().edit().putBoolean("appOfDay", true).commit();
				// Advanced only on a day change, never on the first launch or a repeat launch on
				// the same day.
				incrementForAppOfTheDay("incAppOfTheDay");
			}
		}
	}

	/**
	 * Cycles the stored value through 0, 1, 2: a stored 2 becomes 3, which is reset to 0 before
	 * saving, and the saved value is returned.
	 */
	public int incrementForAppOfTheDay(String Key) {

		int count = SPManager.retriveInt(Key);
		count = count + 1;
		if (count > 2) {
			count = 0;
		}

		SPManager.saveInt(Key, count);
		return count;
	}

	/**
	 * Starts the chooser with the given context rather than this activity, so the caller decides
	 * which context launches it.
	 */
	public void shareContent(Context context, String text) {
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_TEXT, text);
		shareIntent.setType("text/plain");
		context.startActivity(Intent.createChooser(shareIntent, "Send with"));
	}
	
	/**
	 * Uses the platform DateFormat, which formats with the device locale: full month name, day
	 * without zero padding, four-digit year.
	 */
	protected CharSequence getTodaysDate() {
		final String datePattern = "MMMM d yyyy";
		return DateFormat.format(datePattern, new Date().getTime());
	}
}
