/*
 * First-run sign-up screen that collects a name, an age and a gender, gets the device location,
 * creates or signs in a Firebase account, and writes the profile and device details to the user's
 * Users document. onCreate starts Crashlytics, loads AppHelper data and wires the views, then
 * either goes straight to the location step or asks for permission. checkLocationAndProceed either
 * fetches the last known location or asks for location to be switched on. The account and profile
 * steps run through listener classes created here, which call back into the package-private final
 * methods: fetchDeviceToken, createFirebaseUser, signInUser, loadUserProfile and saveUserDetails.
 * lastLocation, country and gender are shared fields that saveUserDetails reads when it builds the
 * profile.
 */
package com.norsafen.uncover_me.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.GeoPoint;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.norsafen.uncover_me.R;

import app.common.ActivityNavigator;
import app.common.AppHelper;
import app.common.SessionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FirstLoginScreen extends android.support.v7.app.AppCompatActivity {

    private RelativeLayout continueButton, maleGenderLayout, femaleGenderLayout;
    EditText userNameInput, userAgeInput;
    FirebaseAuth firebaseAuth;
    FirebaseFirestore firestore;
    boolean signUpDone = false;
    boolean loginDone = false;
    final static int PERMISSION_REQUEST_CODE = 2231;
    final static int PERMISSION_REQUEST_CODE_2 = 2002;
    ImageView maleImage, femaleImage;
    ProgressBar progressBar;
    private GoogleApiClient googleApiClient;
    private FusedLocationProviderClient locationClient;
    /**
     * Stays empty unless reverse geocoding in saveUserDetails finds an address; it is saved as
     * User_country either way.
     */
    String country = "";
    /**
     * Saved as-is as User_gender, so it is empty if no gender option was chosen.
     */
    String gender = "";
    boolean locationPending = false;
    /**
     * Starts true so that requestLastLocation works when permission was already held at onCreate;
     * onRequestPermissionsResult overwrites it.
     */
    private boolean locationPermissionGranted = true;
    /**
     * While this is null, saveUserDetails stores a null User_geo_point and skips geocoding.
     */
    Location lastLocation = null;

    private void findViews() {

        continueButton = findViewById(R.id.continue_btn);
        userNameInput = findViewById(R.id.user_name);
        userAgeInput = findViewById(R.id.user_age);
        maleGenderLayout = findViewById(R.id.male_gender);
        femaleGenderLayout = findViewById(R.id.female_gender);
        maleImage = findViewById(R.id.male_image);
        femaleImage = findViewById(R.id.female_image);
        progressBar = findViewById(R.id.progress_bar);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_first_login_screen);
        io.fabric.sdk.android.Fabric.with(this, new Crashlytics());
        firebaseAuth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.getInstance();
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        AppHelper.getRestrictedWords();
        AppHelper.loadRegexPatterns();
        AppHelper.getWordModels();


        findViews();
        setClickListeners();
        buildGoogleApiClient();


        // With permission already held, the location step starts at once. Otherwise it waits for
        // the permission result, which calls checkLocationAndProceed only on a grant.
        if (hasLocationPermission()) {
            checkLocationAndProceed();
        } else {

            requestLocationPermission();


        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Cleared before the checks, so any other request code or a denial leaves
        // requestLastLocation doing nothing.
        locationPermissionGranted = false;
        if (requestCode == PERMISSION_REQUEST_CODE)
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationPermissionGranted = true;
                checkLocationAndProceed();
            }
    }

    @Override
    protected void onStart() {
        FirebaseUser user = firebaseAuth.getCurrentUser();
        SessionManager userSession = new SessionManager(getApplicationContext());
        // A user already signed in to Firebase who also has a stored uid2 in the session is sent
        // to the main activity instead of signing up again.
        if (user != null && FirebaseAuth.getInstance().getUid() != null && userSession.getUid2() != null) {
            ActivityNavigator.startMainActivity(this);
        }
        super.onStart();
    }

    private boolean hasLocationPermission() {
        return android.support.v4.content.ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setClickListeners() {
        continueButton.setOnClickListener(new FirstLoginSubmitClickListener(this));

        maleGenderLayout.setOnTouchListener(new MaleOptionTouchListener(this));

        femaleGenderLayout.setOnTouchListener(new FemaleOptionTouchListener(this));


    }


    /**
     * TokenSignupListener receives this install's instance-id result, and
     * FirstLoginFailureListener receives any failure.
     */
    final void fetchDeviceToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new TokenSignupListener(this)).addOnFailureListener(new FirstLoginFailureListener(this));
    }


    final void requestLastLocation() {

        try {
            // With the flag false this does nothing. The catch covers getLastLocation throwing
            // when the permission is not actually held.
            if (locationPermissionGranted) {
                Task lastLocationTask = locationClient.getLastLocation();
                lastLocationTask.addOnCompleteListener(this, new FirstLoginLocationListener(this));
            }
        } catch (SecurityException e) {
            Log.e("Exception: %s", e.getMessage());
        }
    }

    private void checkLocationAndProceed() {
        // Only the GPS provider counts here, so a device with network location alone takes the
        // settings-request path.
        if (isGpsEnabled()) {
            requestLastLocation();
        } else {

            requestLocationSettings();

        }
    }


    /**
     * Concatenates the device brand, the build time and the wlan0 MAC address, replacing colons
     * with underscores; for example, MAC part 02:00:00 becomes 02_00_00.
     */
    final String generateUniqueId() {

        String cd = Build.BRAND + Build.TIME + AppHelper.getMacAddress("wlan0");

        String email = cd.replaceAll(":", "_");

        Log.e("kjdfhksdjfsd", "this is unique mail " + email);

        return email;
    }

    /**
     * Connected at once because requestLocationSettings passes this client to the SettingsApi
     * check.
     */
    private void buildGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();
    }


    public void requestLocationSettings() {

        // This request is only used to state which settings the check requires (high accuracy, 30
        // s interval, 5 s fastest); it is never used to receive location updates here.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        // Always-show makes the settings dialog appear without a "never" choice.
        builder.setAlwaysShow(true);
        PendingResult result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());

        // LocationSettingsResultCallback handles the outcome of the settings check.
        result.setResultCallback(new LocationSettingsResultCallback(this));

    }

    public void requestLocationPermission() {

        // Below Android M permissions are granted at install, so the flow goes straight to
        // location. On M and up, a held permission also goes straight on. If the user denied it
        // before, an indefinite snackbar appears whose ENABLE action
        // FirstLoginPermissionClickListener handles. Otherwise the system dialog is shown with
        // PERMISSION_REQUEST_CODE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {


                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {


                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                            R.string.PERMISSION_SNACK_BAR_MESSAGE, Snackbar.LENGTH_INDEFINITE);


                    String positiveText = "ENABLE";
                    snackbar.setAction(positiveText, new FirstLoginPermissionClickListener(this));//assign a listener when the user clicks the actionText

                    snackbar.show();



                } else {


                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
                }




            } else {

                checkLocationAndProceed();
            }
        } else checkLocationAndProceed();
    }


    public boolean isGpsEnabled() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    final void createFirebaseUser(String email, String password, final String deviceToken) {

        Log.v("sdfjdkslff", "inside CreateFirebaseUser ");
        // FirstLoginAuthListener receives the completion along with the device token.
        // SignupFailureListener receives the email, password and token, so the failure path has
        // the same credentials at hand.
        firebaseAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(this, new FirstLoginAuthListener(this, deviceToken)).addOnFailureListener(this, new SignupFailureListener(this, email, password, deviceToken));
    }

    /**
     * The uid argument is stored as User_device_token. The document id is the Firebase auth uid,
     * not this argument.
     */
    final void saveUserDetails(String uid) {

        GeoPoint geopoint = null;
        if (lastLocation != null) {

            // A geocoder failure is caught and logged. A geo point already built is still saved,
            // and country keeps whatever value it had.
            try {

                geopoint = new GeoPoint(lastLocation.getLatitude(), lastLocation.getLongitude());

                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                // Up to three addresses are requested, but only the first one's country is used.
                List<Address> addressList = geocoder.getFromLocation(
                        lastLocation.getLatitude(), lastLocation.getLongitude(), 3);
                if (addressList.size() > 0) {
                    country = addressList.get(0).getCountryName();

                }

            } catch (Exception e) {
                Log.e("sdfskdfssdf", "this is error " + e.getMessage());
            }

        }


        Log.e("sdfjdkslff", " sign in successfully ");
        Map<String, Object> map = new HashMap<>();
        map.put("dev_manufacturer", Build.MANUFACTURER);
        map.put("dev_brand", Build.BRAND);
        map.put("dev_board", Build.BOARD);
        map.put("dev_hardware", Build.HARDWARE);
        map.put("dev_serial", Build.SERIAL);
        map.put("dev_bootloader", Build.BOOTLOADER);
        map.put("dev_user", Build.USER);
        map.put("dev_host", Build.HOST);
        map.put("dev_version", Build.VERSION.RELEASE);
        map.put("dev_sdk_int", Build.VERSION.SDK_INT);
        map.put("dev_build_id", Build.ID);
        map.put("dev_build_time", Build.TIME);
        map.put("dev_build_fingerprint", Build.FINGERPRINT);
        map.put("dev_mac_lan", AppHelper.getMacAddress("wlan0"));
        map.put("dev_mac_eth", AppHelper.getMacAddress("eth0"));
        map.put("dev_ip_v4", AppHelper.getIpAddress(true));
        map.put("dev_ip_v6", AppHelper.getIpAddress(false));


        // ANDROID_ID is used both as User_device_id and inside the profile image file name.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);


        map.put("User_name", userNameInput.getText().toString());
        map.put("User_gender", gender);
        // For example, name " Ann " and id "abc" give "Ann_profile_pic_abc.jpg". The name is
        // trimmed here but stored untrimmed as User_name.
        map.put("User_image", userNameInput.getText().toString().trim() + "_profile_pic_" + androidId.trim() + ".jpg");
        // Integer.parseInt throws NumberFormatException for an empty or non-numeric age, so the
        // age must be checked before this method is called.
        map.put("User_age", Integer.parseInt(userAgeInput.getText().toString()));
        map.put("User_country", country);
        map.put("User_device_token", uid);
        map.put("User_device_id", androidId);
        map.put("User_is_online", true);
        map.put("User_geo_point", geopoint);
        map.put("User_id", firebaseAuth.getUid());
        // Firestore replaces this placeholder with the server's time when the write is applied.
        map.put("User_app_login_time", FieldValue.serverTimestamp());
        map.put("is_user_online_set", true);
        map.put("is_user_enabled_message_notification", true);

        // The merge keeps fields already on the document that this map does not set.
        // LoginCompleteListener is given the ANDROID_ID.
        firestore.collection("Users").document(firebaseAuth.getUid()).set(map, SetOptions.merge()).addOnFailureListener(new LoginFailureListener(this)).addOnCompleteListener(new LoginCompleteListener(this, androidId));


    }

    final void loadUserProfile(final String tokenId) {
        Log.e("sdfjdkslff", "setup new user " + tokenId);
        // FirstLoginBlockCheckListener receives the signed-in user's Users document along with the
        // token id.
        firestore.collection("Users").document(firebaseAuth.getUid()).get().addOnCompleteListener(new FirstLoginBlockCheckListener(this, tokenId));
    }

    final void signInUser(final String email, final String password, final String deviceToken) {
        // AuthCompleteListener receives the sign-in outcome together with the device token.
        firebaseAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(this, new AuthCompleteListener(this, deviceToken));
    }


}
