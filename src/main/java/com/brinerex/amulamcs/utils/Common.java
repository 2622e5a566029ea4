/*
 * Static helpers shared across the app: a check-digit test for 12-character tag numbers, helpers
 * for progress dialogs, toasts, the keyboard and permissions, file work (copying the database out,
 * shrinking an image in place, downloading an update file), device details, and many date
 * conversions. Most date methods parse and format with a new SimpleDateFormat in the default
 * locale, and the month-first server pattern is the form they share. Some of them throw
 * ParseException, while others catch it and return an empty string. Girth and weight are converted
 * through a static lookup table, filled on first use, and a matching chain of weight bands.
 * Initialize fetches the device position asynchronously into the static deviceLocation, which
 * callers read later.
 */
package com.brinerex.amulamcs.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brinerex.amulamcs.app.Application;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.SECOND;
import static java.util.Calendar.YEAR;

public class Common {

    /**
     * These pattern constants are the formats the conversion methods move between. dateServer
     * (month first, 24-hour) is the pivot that most parse and format calls use. dateDatabase and
     * dateDatabaseTime put the year first, and the MMM patterns render month names in the default
     * locale.
     */
    private static final String dateDatabase = "yyyy-MM-dd HH:mm:ss";
    private static final String dateDisplay = "dd-MMM-yy | HH:mm:ss";
    public static final String dateServer = "MM-dd-yyyy HH:mm:ss";
    public static final String timeWithText = "dd-MMM-yy hh:mm aa";
    public static final String dateWithText = "dd-MMM-yy";
    public static final String dateWithTextDOB = "dd-MMM-yyyy";
    private static final String dateWithNumber = "dd-MM-yyyy HH:mm:ss";
    public static final String dateServer12Hour = "MM-dd-yyyy hh:mm aa";
    private static final String dateDatabaseTime = "yyyy-MM-dd";
    private static final String dateWithTextTime = "dd-MMM-yy HH:mm:ss";
    public static final String dateServerNew = "MM-dd-yyyy";
    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * These are the separators for getAndroidDeviceData: SPLIT_DATA_VALUE sits between a key and
     * its value and SPLIT_DATA between entries, giving "k1 : v1 | k2 : v2".
     */
    private static final String SPLIT_DATA_VALUE = " : ";
    private static final String SPLIT_DATA = " | ";
    /**
     * Girth-to-weight lookup that stays empty until the first calculateWeight call fills it
     * through initWeightByGirthMap. Keys must match exactly, so a lookup only succeeds for a girth
     * the table lists.
     */
    private static HashMap<Float, Float> weightByGirthMap = new HashMap<>();

    /**
     * Millisecond unit sizes that getTimeAgo uses to bucket an elapsed interval.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    /**
     * Holds the last position obtained by Initialize. Its location callbacks write it
     * asynchronously, so it stays null until one succeeds, and callers should read it some time
     * after Initialize returns.
     */
    public static Location deviceLocation = null;
    /**
     * Kept in a static so the one-shot callback in Initialize can reach the client and remove its
     * own updates.
     */
    private static FusedLocationProviderClient fusedLocationProviderClient;

    /**
     * Returns true only for a 12-character string whose first character matches [\d+] and whose
     * final digit equals the weighted sum modulo 9. Empty input, null, any other length or any
     * exception gives false.
     */
    public static boolean VerifyTagNo(String strTagNo) {
        boolean isValid = false;
        char[] str;
        double dTotal = 0;
        char cCheckDigit = ' ';

        if (!TextUtils.isEmpty(strTagNo)) {
            // The pattern is a character class, so the first character may be either a digit or a
            // plus sign.
            if (12 == strTagNo.length() && Pattern.matches("^[\\d+].*", strTagNo)) {
                // Weights run from 11 at index 0 down to 0 at index 11. iCount drops on every
                // character, so a non-digit still uses up its weight while adding nothing to the
                // sum.
                int iCount = 11;
                isValid = true;
                try {
                    str = strTagNo.toCharArray();
                    // Weighted sum of the leading characters; the last digit is checked against the sum modulo 9
                    for (int i = 0; i < strTagNo.toCharArray().length; i++) {
                        if (Character.isDigit(str[i])) {
                            if (i == strTagNo.toCharArray().length - 1) {
                                cCheckDigit = str[i];
                                // Subtracting 48, the code of '0', turns the last character into
                                // its digit value, which is then compared with the remainder of
                                // the double total.
                                if ((cCheckDigit - 48) != (dTotal % 9)) {
                                    isValid = false;
                                }
                            } else {
                                // The addend is the char's code, not its digit value: a '1' at
                                // index 0 adds 49 * 11 = 539. The expected check digit therefore
                                // depends on the character codes of the earlier positions.
                                dTotal += str[i] * iCount;
                            }
                        }
                        iCount--;
                    }
                } catch (Exception e) {
                    isValid = false;
                }
            }
        }
        return isValid;
    }

    /**
     * Puts the message on an existing dialog, makes it non-cancelable by back press or outside
     * touch, and shows it only if it is not already visible. Repeated calls therefore just replace
     * the text. Failures, such as showing on a window that is gone, are printed rather than
     * thrown.
     */
    public static void ShowProgress(ProgressDialog objDialog, String str, String fontName) {
        try {
            SpannableString spannableString = new SpannableString(str);
            objDialog.setMessage(spannableString);
            objDialog.setIndeterminate(false);
            objDialog.setCancelable(false);
            objDialog.setCanceledOnTouchOutside(false);
            if (!objDialog.isShowing())
                objDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses without failing on null. The IllegalArgumentException branch covers a dialog whose
     * window is no longer attached, and both catch branches only print the stack trace.
     */
    public static void HideProgress(ProgressDialog pDialog) {
        try {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the app's database file into Application.dirForDatabase under the same name,
     * overwriting any earlier copy. It does nothing when no database name is set or the file is
     * absent, and any I/O error is printed instead of thrown.
     */
    public static void CopyDatabase(Context context) {
        if (Application.databaseName != null) {
            try {
                String currentDBPath = "/data/data/" + context.getPackageName() + "/databases/" + Application.databaseName;
                File currentDB = new File(currentDBPath);
                // FileOutputStream does not create parent folders, so the target directory must
                // already exist or the copy fails into the catch block.
                File backupDB = new File(Application.dirForDatabase, Application.databaseName);
                Log.e("TAG", "currentDB 111 " + backupDB);
                Log.e("TAG", "currentDB 121 " + currentDB);
                Log.e("TAG", "currentDB 122 " + currentDB.exists());
                if (currentDB.exists()) {
                    Log.e("TAG", "currentDB " + backupDB);
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    FileChannel dst = new FileOutputStream(backupDB).getChannel();
                    // transferFrom copies src.size() bytes starting at position 0 of the
                    // destination, so the backup becomes a byte-for-byte image of the current
                    // file.
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Re-encodes the image file in place as a smaller JPEG. A bounds-only decode reads the
     * dimensions, a power-of-two sample size is picked from them, and the sampled bitmap is
     * written back over the same file at quality 100. Errors are printed and the method returns
     * normally.
     */
    public static void saveBitmapToFile(File file) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // With inJustDecodeBounds set, the decode allocates no pixels and only fills outWidth
            // and outHeight.
            o.inJustDecodeBounds = true;
            o.inSampleSize = 6;
            FileInputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();
            final int REQUIRED_SIZE = 75;
            int scale = 1;
            // Doubles the scale while one more halving still leaves both sides at least 75 pixels.
            // For example, bounds of 600 x 400 go from 1 to 2 (300, 200) and then to 4 (150, 100).
            // The loop stops there because 400 / 4 / 2 = 50 is under 75, so the sample size is 4.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE && o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2;
            }
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            // The file is reopened because the bounds pass consumed the first stream.
            inputStream = new FileInputStream(file);
            Bitmap selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2);
            inputStream.close();
            // createNewFile does nothing when the file already exists; the output stream that
            // follows truncates it before the JPEG is written.
            file.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(file);
            if (selectedBitmap != null)
                Objects.requireNonNull(selectedBitmap).compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gathers SIM, network, phone number, build, screen, Android ID and locale values into one
     * "key : value | key : value" string. Returns an empty string when the telephony service is
     * unavailable or any call throws, for instance when the phone-state permission is not granted.
     */
    public static String getAndroidDeviceData(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                String imsiNo = manager.getSimSerialNumber();
                String androidVersion_s = Build.VERSION.RELEASE;
                String serviceProviderName = manager.getNetworkOperatorName();
                String mobileNo = manager.getLine1Number();
                String brandName = Build.BRAND;
                String modelNo = Build.MODEL;

                int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
                int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
                // Resolution is written width first, for example 1080*2340.
                String resolution = widthPixels + "*" + heightPixels;
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

                String languageCode = Locale.getDefault().toString();
                String languageFromCountry = Locale.getDefault().getDisplayName();

                return ("imsiNo" + SPLIT_DATA_VALUE + imsiNo) +
                        (SPLIT_DATA + ("androidVersion_s" + SPLIT_DATA_VALUE + androidVersion_s)) +
                        (SPLIT_DATA + ("serviceProviderName" + SPLIT_DATA_VALUE + serviceProviderName)) +
                        (SPLIT_DATA + ("mobileNo" + SPLIT_DATA_VALUE + mobileNo)) +
                        (SPLIT_DATA + ("brandName" + SPLIT_DATA_VALUE + brandName)) +
                        (SPLIT_DATA + ("modelNo" + SPLIT_DATA_VALUE + modelNo)) +
                        (SPLIT_DATA + ("resolution" + SPLIT_DATA_VALUE + resolution)) +
                        (SPLIT_DATA + ("androidId" + SPLIT_DATA_VALUE + androidId)) +
                        (SPLIT_DATA + ("language code" + SPLIT_DATA_VALUE + languageCode)) +
                        (SPLIT_DATA + ("language from country" + SPLIT_DATA_VALUE + languageFromCountry));
            }
        } catch (Exception ee) {
            Log.e("TAG", "getAndroidDeviceData: ee:  " + ee.getMessage());
        }
        return "";
    }

    /**
     * Signs the string "verb:contentMd5:pathAndQuery" with HMAC-SHA256, keyed by the UTF-8 bytes
     * of secretKey, and returns the MAC as Base64. It returns null if the algorithm is unavailable
     * or the key is rejected.
     */
    private static String generateHMACSHA256Base64(String secretKey, String verb, String contentMd5, String pathAndQuery) {
        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
            sha256_HMAC.init(secretKeySpec);
            return getBase64(sha256_HMAC.doFinal(String.format("%s:%s:%s", verb, contentMd5, pathAndQuery).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            Log.e("TAG", e.toString());
        } catch (InvalidKeyException e) {
            Log.e("TAG", e.toString());
        }

        return null;
    }

    private static String getBase64(byte[] bytes) {
        // NO_WRAP keeps the whole encoding on one line with no trailing newline.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Treats the large and extra-large screen-size buckets as tablets; normal and small screens
     * return false.
     */
    public static boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * Returns Settings.Secure.ANDROID_ID, or the fixed placeholder if reading it throws.
     */
    public static String getDeviceId(Context context) {
        String deviceId;
        try {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            deviceId = "XXXXXXXX";
        }
        return deviceId;
    }

    /**
     * Current local time in the server pattern, with a new formatter made on each call.
     */
    public static String getCurrentDateTime() {
        String dateTime;
        Calendar currenttime = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat(Common.dateServer);
        dateTime = formatter.format(currenttime.getTime());
        return dateTime;
    }

    /**
     * Builds a 12-digit ddMMyyHHmmss stamp, zero-padding each field by hand. Calendar.MONTH is
     * shifted from 0-based to 1-based. At 09:07:03 on 5 March 2024 it returns "050324090703".
     */
    public static String getCurrentDateTimeForThawing() {
        Calendar calendar = Calendar.getInstance();
        String year = String.valueOf(calendar.get(YEAR));
        String day = String.valueOf(calendar.get(DAY_OF_MONTH));
        String month = String.valueOf(calendar.get(MONTH) + 1);
        String hour = String.valueOf(calendar.get(HOUR_OF_DAY));
        String min = String.valueOf(calendar.get(MINUTE));
        String sec = String.valueOf(calendar.get(SECOND));

        if (day.length() < 2)
            day = "0" + day;
        if (month.length() < 2)
            month = "0" + month;
        if (hour.length() < 2)
            hour = "0" + hour;
        if (min.length() < 2)
            min = "0" + min;
        if (sec.length() < 2)
            sec = "0" + sec;

        // substring(2) keeps the last two digits of a four-digit year.
        return day + month + year.substring(2) + hour + min + sec;
    }

    /**
     * Current local time in the year-first database pattern.
     */
    public static String getCurrentDateTimeForQuery() {
        String dateTime;
        Calendar currenttime = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat(dateDatabase);
        dateTime = formatter.format(currenttime.getTime());
        return dateTime;
    }

    /**
     * Current local date only, year first; the formatted value is logged before it is returned.
     */
    public static String getCurrentDateTimeForQueryTime() {
        String dateTime;
        Calendar currenttime = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat(dateDatabaseTime);
        Log.e("TAG", "getCurrentDateTimeForQueryTime:dateDatabaseTime --> " + formatter.format(currenttime.getTime()));
        dateTime = formatter.format(currenttime.getTime());
        return dateTime;
    }

    /**
     * Same time yesterday in the server pattern; Calendar.add rolls back across the start of a
     * month or year.
     */
    public static String getPreviousDate() {
        String dateTime;
        Calendar currentDate = Calendar.getInstance();
        currentDate.add(Calendar.DAY_OF_MONTH, -1);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat(Common.dateServer);
        dateTime = formatter.format(currentDate.getTime());
        return dateTime;
    }

    /**
     * Today shifted by numberOfDays (negative for the past), formatted as yyyy-MM-dd. On 3 March
     * 2024, -7 gives 2024-02-25.
     */
    public static String getDate_YYYY_MM_DD(final int numberOfDays) {
        String dateTime;
        Calendar currentDate = Calendar.getInstance();
        currentDate.add(Calendar.DAY_OF_MONTH, numberOfDays);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat(dateDatabaseTime);
        dateTime = formatter.format(currentDate.getTime());
        return dateTime;
    }

    /**
     * First day of the month numberOfMonth months from now. On 15 March 2024, -1 gives 2024-02-01
     * and 0 gives 2024-03-01.
     */
    public static String getFromDate_YYYY_MM_DD(final int numberOfMonth) {
        String dateTime;
        Calendar currentDate = Calendar.getInstance();
        currentDate.add(Calendar.MONTH, numberOfMonth);
        // set(year, month, day) replaces only the date fields; the time of day stays, but the
        // output pattern drops it.
        currentDate.set(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), 1);

        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat(dateDatabaseTime);
        dateTime = formatter.format(currentDate.getTime());
        return dateTime;
    }

    /**
     * Shifts the current year by year, then sets month as a 0-based Calendar month and the day to
     * 1. Called mid-month in 2024, month 3 with year -1 gives 2023-04-01.
     */
    public static String getFinacialFromDate_YYYY_MM_DD(int month, int year) {
        String dateTime;
        Calendar currentDate = Calendar.getInstance();
        currentDate.add(Calendar.YEAR, year);
        currentDate.set(Calendar.MONTH, month);
        currentDate.set(Calendar.DATE, currentDate.getActualMinimum(Calendar.DAY_OF_MONTH));
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat(dateDatabaseTime);
        dateTime = formatter.format(currentDate.getTime());
        return dateTime;
    }

    /**
     * Same shift as the from-date variant, but it ends on the month's last day. Called mid-month
     * in 2024, month 1 (February) with year 0 gives 2024-02-29.
     */
    public static String getFinacialToDate_YYYY_MM_DD(int month, int year) {
        String dateTime;
        Calendar currentDate = Calendar.getInstance();
        currentDate.add(Calendar.YEAR, year);
        currentDate.set(Calendar.MONTH, month);
        currentDate.set(Calendar.DATE, currentDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat(dateDatabaseTime);
        dateTime = formatter.format(currentDate.getTime());
        return dateTime;
    }

    /**
     * Adds the argument as a number of years and returns January 1 of that year; in 2024, -1 gives
     * 2023-01-01.
     */
    public static String getFromDate_YYYY_MM_DD2(final int numberOfMonth) {
        String dateTime;
        Calendar currentDate = Calendar.getInstance();
        currentDate.add(Calendar.YEAR, numberOfMonth);
        currentDate.set(currentDate.get(Calendar.YEAR), Calendar.JANUARY, 1);

        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat(dateDatabaseTime);
        dateTime = formatter.format(currentDate.getTime());
        return dateTime;
    }

    /**
     * Last day of the month numberOfMonth months ahead. getActualMaximum is read after the month
     * shift, so it reflects that month's length. From mid-February 2024, 0 gives 2024-02-29 and 1
     * gives 2024-03-31.
     */
    public static String getToDate_YYYY_MM_DD(final int numberOfMonth) {
        String dateTime;
        Calendar currentDate = Calendar.getInstance();
        currentDate.add(Calendar.MONTH, numberOfMonth);
        currentDate.set(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.getActualMaximum(Calendar.DAY_OF_MONTH));

        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat(dateDatabaseTime);
        dateTime = formatter.format(currentDate.getTime());
        return dateTime;
    }

    /**
     * Drops the time from a server-pattern string, so "03-05-2024 14:30:00" becomes "03-05-2024".
     * Input that cannot be parsed throws ParseException.
     */
    public static String getCurrentDate(final String serverDate) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(Common.dateServer);
        Date d = formatter.parse(serverDate);
        formatter.applyPattern(dateServerNew);
        return formatter.format(Objects.requireNonNull(d));
    }

    /**
     * Converts a server-pattern string to yyyy-MM-dd. Empty input or any parse failure yields an
     * empty string instead of an exception.
     */
    public static String getDate_YYYY_MM_DD(final String serverDate) {
        String date = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateDatabaseTime);
            SimpleDateFormat sdf1 = new SimpleDateFormat(dateServer);
            if (!TextUtils.isEmpty(serverDate)) {
                Date d = sdf1.parse(serverDate);
                date = sdf.format(Objects.requireNonNull(d));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Reformats between two caller-supplied patterns in the default locale; a ParseException is
     * swallowed.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, final String date) {
        SimpleDateFormat inputSF = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat outputSF = new SimpleDateFormat(outputFormat, Locale.getDefault());
        String outputDateStr = "";
        try {
            outputDateStr = outputSF.format(inputSF.parse(date));
        } catch (ParseException e) {
            // unparsable input yields an empty string
        }
        return outputDateStr;
    }

    /**
     * Converts a database-pattern timestamp to date-only MM-dd-yyyy, throwing ParseException on
     * bad input.
     */
    public static String convertDate(final String strDate) throws ParseException {
        String date;
        SimpleDateFormat formatter = new SimpleDateFormat(dateDatabase);
        Date d = formatter.parse(strDate);
        formatter.applyPattern(Common.dateServerNew);
        date = formatter.format(Objects.requireNonNull(d));
        return date;
    }

    /**
     * Converts the server pattern to the database pattern, so "03-05-2024 14:30:00" becomes
     * "2024-03-05 14:30:00". Returns an empty string on any failure.
     */
    public static String getDate_YYYY_MM_DD_HH_MM_SS(final String status_on) {
        String date = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(dateServer);
            Date d = formatter.parse(status_on);
            formatter.applyPattern(dateDatabase);
            date = formatter.format(Objects.requireNonNull(d));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Parses a date-only MM-dd-yyyy string and returns the following day in the same pattern.
     * 02-28-2024 gives 02-29-2024 because Calendar.add follows the leap day.
     */
    public static String getCurrentDateWithIncrement(final String dateString) throws ParseException {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(dateServerNew);
        Date d = sdf.parse(dateString);
        c.setTime(Objects.requireNonNull(d));
        c.add(Calendar.DATE, 1);
        sdf.applyPattern(dateServerNew);
        return sdf.format(c.getTime());
    }

    /**
     * Moves a server-pattern timestamp 89 days back and keeps the time, so 04-30-2024 10:00:00
     * gives 02-01-2024 10:00:00.
     */
    public static String getLastCalvingDateFromAIDate(final String dateString) throws ParseException {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(dateServer);
        Date d = sdf.parse(dateString);
        c.setTime(Objects.requireNonNull(d));
        c.add(Calendar.DATE, -89);
        sdf.applyPattern(dateServer);
        return sdf.format(c.getTime());
    }

    /**
     * Adds 305 days to a date-only MM-dd-yyyy string and returns it in the database pattern at
     * midnight. 01-01-2024 gives 2024-11-01 00:00:00, since 2024 has a 29-day February.
     */
    public static String getCurrentDateWith_305(final String dateString) throws ParseException {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(dateServerNew);
        Date d = sdf.parse(dateString);
        c.setTime(Objects.requireNonNull(d));
        c.add(Calendar.DATE, 305);
        sdf.applyPattern(dateDatabase);
        return sdf.format(c.getTime());
    }

    /**
     * Appends a red asterisk by parsing the label plus a font tag as HTML. The label is parsed
     * too, so any markup in it is interpreted.
     */
    public static Spanned mandatory(String toPutStarWith) {
        return Html.fromHtml(toPutStarWith + "<font color='#FF0000'>*</font>");
    }

    /**
     * Works like mandatory, with a fixed text suffix after the asterisk.
     */
    public static Spanned mandatoryC(String toPutStarWith) {
        return Html.fromHtml(toPutStarWith + "<font color='#FF0000'>*</font> (NDDB TAG FORMAT)");
    }

    /**
     * Returns completed years and months as "years.months"; the part after the dot is a month
     * count from 0 to 11, not a decimal fraction. Take a birth date of 05-20-2020 read on
     * 03-10-2024. That starts at 4 years and -2 months, which becomes 3 years and (12 - 5) + 3 =
     * 10 months. It then drops to 9 because day 10 is before day 20, giving "3.9".
     */
    public static String setAgeFromDate(final String dateOfBirth) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(dateServer);
        Date d = sdf.parse(dateOfBirth);
        Calendar dob = Calendar.getInstance();
        dob.setTimeInMillis(Objects.requireNonNull(d).getTime());
        long todayInMillis = System.currentTimeMillis();
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(todayInMillis);

        int thisYear = today.get(Calendar.YEAR);
        int yearDob = dob.get(Calendar.YEAR);
        int age = thisYear - yearDob;

        int thisMonth = 1 + today.get(Calendar.MONTH);
        int monthDob = 1 + dob.get(Calendar.MONTH);
        int ageInMonth;
        ageInMonth = thisMonth - monthDob;

        // A negative month difference borrows a year; an earlier day of month today then removes
        // one more month.
        if (ageInMonth < 0) {
            age--;
            ageInMonth = (12 - monthDob) + thisMonth;
            if (today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))
                ageInMonth--;
        } else if (ageInMonth == 0) {
            // In the birth month itself, the birthday is not reached yet if today's day is
            // earlier, so a full year is taken back and 11 months remain.
            if (today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
                age--;
                ageInMonth = 11;
            }
        } else if (today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
            ageInMonth--;
        }
        return age + "." + ageInMonth;
    }

    /**
     * Counts months from a server-pattern date to now, counting the current partial month as one.
     * From day 5 of January to day 10 of March gives 1 + 2 = 3, while from day 20 of January to
     * day 10 of March gives 0 + 2 = 2.
     */
    public static int calculateMonth(final String lastBreedingDate) throws ParseException {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(dateServer);
        c.setTime(Objects.requireNonNull(sdf.parse(lastBreedingDate)));
        Calendar current_date = Calendar.getInstance();

        int months;
        if (current_date.get(DAY_OF_MONTH) - c.get(DAY_OF_MONTH) < 0) {
            // The day deficit is offset by the length of the current month. The sum falls to zero
            // or below only in a short month with a large gap: day 1 of a 28-day February against
            // day 30 gives 28 + 1 - 30 = -1, which subtracts one more month.
            int number_of_days = current_date.getActualMaximum(DAY_OF_MONTH) + current_date.get(DAY_OF_MONTH) - c.get(DAY_OF_MONTH);
            months = (number_of_days > 0) ? 0 : -1;
        } else {
            months = 1;
        }

        months += current_date.get(Calendar.MONTH) - c.get(Calendar.MONTH);

        // Each year of difference adds 12, so a date in an earlier year still counts correctly
        // despite a negative month difference.
        int year = (current_date.get(Calendar.YEAR) - c.get(Calendar.YEAR)) * 12;
        months += year;
        return months;
    }

    /**
     * Now minus the years, then minus the months, in the server pattern. (2, 6) on 15 March 2024
     * gives 09-15-2021 with the current time.
     */
    public static String getServerPattern(final int numberOfYears, final int numberOfMonth) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        c.setTimeZone(TimeZone.getDefault());
        c.add(Calendar.YEAR, -numberOfYears);
        c.add(Calendar.MONTH, -numberOfMonth);
        Date date = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(dateServer);
        return sdf.format(date);
    }

    /**
     * Same shift as getServerPattern but formatted as dd-MMM-yyyy, with the month name in the
     * default locale; the value is logged before it is returned.
     */
    public static String getDisplayPattern(final int numberOfYears, final int numberOfMonth) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        c.setTimeZone(TimeZone.getDefault());
        c.add(Calendar.YEAR, -numberOfYears);
        c.add(Calendar.MONTH, -numberOfMonth);
        Date date = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(dateWithTextDOB);
        Log.e("TAG", "getDisplayPattern:sdf.format(date) " + sdf.format(date));
        return sdf.format(date);
    }

    /**
     * Whole days between two server-pattern timestamps, current minus last. The millisecond
     * difference is divided as a long, so 36 hours gives 1, and a later lastSyncDate gives a
     * negative count.
     */
    public static long getSyncDay(final String currentSyncDate, final String lastSyncDate) throws ParseException {
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(Common.dateServer, Locale.getDefault());
        Date simpleDate1 = simpleDateFormat1.parse(currentSyncDate);
        Log.e("TAG", "getSyncDay:lastSyncDate " + lastSyncDate);
        Date simpleDate2 = simpleDateFormat1.parse(lastSyncDate);
        return Math.round(((simpleDate1 != null && simpleDate2 != null) ? (simpleDate1.getTime() - simpleDate2.getTime()) : 0L) / (1000 * 60 * 60 * 24));
    }

    /**
     * Epoch milliseconds for a server-pattern string, read in the device time zone.
     */
    public static long getTimeMil(String time) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(Common.dateServer, Locale.getDefault());
        return Objects.requireNonNull(sdf.parse(time)).getTime();
    }

    /**
     * Joins a dd-MM-yyyy date with the current hour, minute and second, then parses the result. It
     * is returned in the server pattern only when it lies before now; otherwise the method returns
     * null. A past day passes and normally so does today, while tomorrow gives null.
     */
    public static String setPickupDateServer(final String pickupDate) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        // Fields are not zero-padded (for example 9:5:3); SimpleDateFormat still reads
        // single-digit numbers for these fields.
        String date_temp = pickupDate + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND);
        SimpleDateFormat format = new SimpleDateFormat(dateWithNumber);
        Date selectedDate = format.parse(date_temp);
        format.applyPattern(Common.dateServer);
        if (Objects.requireNonNull(selectedDate).before(calendar.getTime()))
            return format.format(selectedDate);
        return null;
    }

    /**
     * Same conversion without the past-date check, so future dates are returned too.
     */
    public static String setPickupDateServerForFuture(final String pickupDate) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        String date_temp = pickupDate + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND);
        SimpleDateFormat format = new SimpleDateFormat(dateWithNumber);
        Date selectedDate = format.parse(date_temp);
        format.applyPattern(Common.dateServer);
        return format.format(Objects.requireNonNull(selectedDate));
    }

    /**
     * Same input handling, but only MM-dd-yyyy is returned, so the appended time is parsed and
     * then dropped.
     */
    public static String get_mm_dd_yyyy(final String pickupDate) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        String date_temp = pickupDate + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND);
        SimpleDateFormat format = new SimpleDateFormat(dateWithNumber);
        Date selectedDate = format.parse(date_temp);
        format.applyPattern(Common.dateServerNew);
        return format.format(Objects.requireNonNull(selectedDate));
    }

    /**
     * Converts a 12-hour "hh:mm aa" time to 24-hour "HH:mm:ss", so "02:30 PM" becomes "14:30:00"
     * in an English locale. The result is also printed to standard output.
     */
    public static String time12to24(final String time) throws ParseException {
        SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm aa");
        SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm:ss");
        Date date = displayFormat.parse(time);
        String time24 = parseFormat.format(Objects.requireNonNull(date));
        System.out.println(time24);
        return time24;
    }

    /**
     * Converts the server pattern to dd-MMM-yy.
     */
    public static String setPickupDateDisplay(final String pickupDate) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(dateServer);
        Date selectedDate = format.parse(pickupDate);
        format.applyPattern(dateWithText);
        return format.format(Objects.requireNonNull(selectedDate));
    }

    /**
     * Converts the server pattern to "dd-MMM-yy | HH:mm:ss". parseFormat already holds the display
     * pattern and formats the parsed date.
     */
    public static String showDate(final String pickupDate) throws ParseException {
        SimpleDateFormat displayFormat = new SimpleDateFormat(dateServer);
        SimpleDateFormat parseFormat = new SimpleDateFormat(dateDisplay);
        Date date = displayFormat.parse(pickupDate);
        displayFormat.applyPattern(dateDisplay);
        return parseFormat.format(Objects.requireNonNull(date));
    }

    /**
     * Reverse direction: a dd-MMM-yy hh:mm aa string becomes the server pattern.
     */
    public static String setPickupDateDisplay_dd_MMM_yy(final String pickupDate) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(timeWithText);
        Date selectedDate = format.parse(pickupDate);
        format.applyPattern(dateServer);
        return format.format(Objects.requireNonNull(selectedDate));
    }

    /**
     * Converts the server pattern to dd-MMM-yyyy.
     */
    public static String setPickupDateDisplayDOB(final String pickupDate) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(dateServer);
        Date selectedDate = format.parse(pickupDate);
        format.applyPattern(dateWithTextDOB);
        return format.format(Objects.requireNonNull(selectedDate));
    }

    /**
     * Converts the server pattern to dd-MMM-yy HH:mm:ss.
     */
    public static String setPickupDateDisplayForEvent(final String pickupDate) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(dateServer);
        Date selectedDate = format.parse(pickupDate);
        format.applyPattern(dateWithTextTime);
        return format.format(Objects.requireNonNull(selectedDate));
    }

    /**
     * True only when the permission is currently granted to the app.
     */
    public static boolean hasPermission(Activity context, final String permissionToCheck) {
        int permissionStatus = ContextCompat.checkSelfPermission(context, permissionToCheck);
        return permissionStatus == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Starts the system prompt; the answer arrives later in the activity's
     * onRequestPermissionsResult with the same requestCode.
     */
    public static void requestPermission(Activity context, final String[] permissionToRequest, int requestCode) {
        ActivityCompat.requestPermissions(context, permissionToRequest, requestCode);
    }

    /**
     * Location counts as on when either the GPS provider or the network provider is enabled.
     */
    private static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return Objects.requireNonNull(locationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static void showToast(final Context context, final String strMsg) {
        Toast.makeText(context, strMsg, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows a short toast anchored to the bottom edge with no offset.
     */
    public static void showToastCenter(final Context context, final String strMsg) {
        Toast toast = Toast.makeText(context, strMsg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.show();
    }

    /**
     * Opens this app's details page in system settings, located by a package: URI built from the
     * package name.
     */
    private static void gotoSettings(Activity context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Hides the keyboard. With no focused view, a fresh unattached View is used, and its window
     * token is null.
     */
    public static void hideKeyBoard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocusedView = activity.getCurrentFocus();
        if (currentFocusedView == null)
            currentFocusedView = new View(activity);
        assert inputManager != null;
        inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }

    /**
     * Asks for the keyboard on the focused view, or on a fresh unattached view when nothing has
     * focus.
     */
    public static void showKeyBoard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocusedView = activity.getCurrentFocus();
        if (currentFocusedView == null)
            currentFocusedView = new View(activity);
        assert inputManager != null;
        inputManager.showSoftInput(currentFocusedView, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * False for null or for an activity that is destroyed or finishing. Other contexts, such as
     * the application context, return true.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            return !(activity.isDestroyed() || activity.isFinishing());
        }
        return true;
    }

    /**
     * Maps a girth string to a weight with three decimals, so "40.5" goes to 90.0 and then to
     * "90.000". Empty input or a girth the table lacks gives an empty string, and non-numeric text
     * throws NumberFormatException.
     */
    public static String calculateWeightMain(String GIRTH) {
        return !TextUtils.isEmpty(GIRTH) && !TextUtils.isEmpty(calculateWeight(GIRTH)) ? formatKg(calculateWeight(GIRTH)) : "";
    }

    private static String calculateWeight(String GIRTH) {
        // Fills the shared table on first use; later calls reuse it.
        if (weightByGirthMap.size() == 0) {
            initWeightByGirthMap();
        }
        // The lookup needs an exact float key, so "40.2" finds nothing and returns an empty
        // string.
        return isValid(weightByGirthMap.get(Float.parseFloat(GIRTH))) ? String.valueOf(weightByGirthMap.get(Float.parseFloat(GIRTH))) : "";
    }

    /**
     * Rounds half-up to three places, then prints exactly three decimals in the US locale, so the
     * separator is always a dot.
     */
    private static String formatKg(String weightValue) {
        return formatThreeAfterDecimalPoint(roundThreeDouble(weightValue));
    }

    private static double roundThreeDouble(String weightValue) {
        return isValid(weightValue) ? round(Double.parseDouble(weightValue)) : 0;
    }

    private static String formatThreeAfterDecimalPoint(Object obj) {
        return isValid(obj) ? String.format(Locale.US, "%.3f", Float.parseFloat(obj.toString())) : "";
    }

    /**
     * A value counts as present when it is non-null, not blank after trimming, and not the text
     * "null" in any letter case.
     */
    private static boolean isValid(Object value) {
        return value != null && !TextUtils.isEmpty(String.valueOf(value).trim()) && !String.valueOf(value).trim().equalsIgnoreCase("null");
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, so HALF_UP acts on that value; table
     * weights such as 90.0 pass through unchanged.
     */
    private static double round(double value) {
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(3, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Maps a weight string to a girth through calculateGirth; empty input or a weight that matches
     * no band gives an empty string.
     */
    public static String calculateGirthMain(String WEIGHT) {
        return !TextUtils.isEmpty(WEIGHT) && !TextUtils.isEmpty(calculateGirth(WEIGHT)) ? calculateGirth(WEIGHT) : "";
    }

    /**
     * Downloads the file at sUrl into Application.dirForAppUpdate, replacing any earlier file of
     * that name, and returns the file's path. It returns an empty string on any exception. The
     * file name is everything after the last '/', so a URL ending in /app.apk saves as app.apk.
     * The method blocks on network I/O, and Android refuses that on the main thread.
     */
    public static String downloadAPK(String sUrl) {
        int count;
        String apkName = sUrl.substring(sUrl.lastIndexOf('/') + 1);
        try {
            URL url = new URL(sUrl);

            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.connect();

            File file = new File(Application.dirForAppUpdate, apkName);
            boolean isDelete, isNewFile;
            // Any earlier download of the same name is removed first, so the new bytes never
            // append to stale content.
            if (file.exists()) {
                isDelete = file.delete();
                if (!isDelete) {
                    Log.e("TAG", "downloadAPK: file delete");
                }
            }
            if (!file.exists()) {
                isNewFile = file.createNewFile();
                if (!isNewFile) {
                    Log.e("TAG", "downloadAPK: file not create");
                }
            }
            Log.e("TAG", "downloadAPK: file " + file.getPath());
            FileOutputStream fileOutputStream = new FileOutputStream(file);

            InputStream inputStream = urlConnection.getInputStream();

            byte[] buffer = new byte[1024];

            // Copies in 1 KB chunks until read returns -1 at the end of the stream, writing only
            // count bytes from each chunk.
            while ((count = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, count);
            }
            fileOutputStream.close();
            inputStream.close();
            urlConnection.disconnect();
            return String.valueOf(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns everything after the first "base64," marker, including line breaks because of
     * DOTALL. Returns an empty string if the marker is absent.
     */
    private static String parseBase64(String dataUri) {
        try {
            Pattern p = Pattern.compile("((?<=base64,).*\\s*)", Pattern.MULTILINE | Pattern.DOTALL);
            Matcher m = p.matcher(dataUri);
            if (m.find()) {
                return m.group();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Turns a past timestamp into a short phrase. Under 1 minute gives "just now", under 2 gives
     * "a minute ago", under 50 gives "N minutes ago", and under 90 gives "an hour ago". Under 24
     * hours gives "N hours ago", and anything older gives an empty string. Future or non-positive
     * times give null.
     */
    public static String getTimeAgo(long time) {
        // Timestamps given in seconds are converted to milliseconds
        if (time < 1000000000000L) {
            // For example, 1,700,000,000 is below the threshold, so it is read as seconds and
            // becomes 1,700,000,000,000 ms.
            time *= SECOND_MILLIS;
        }

        long now = System.currentTimeMillis();
        if (time > now || time <= 0) {
            return null;
        }

        final long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "a minute ago";
        } else if (diff < 50 * MINUTE_MILLIS) {
            // Integer division floors, so a gap of 47 minutes 40 seconds gives "47 minutes ago".
            return diff / MINUTE_MILLIS + " minutes ago";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "an hour ago";
        } else if (diff < 24 * HOUR_MILLIS) {
            // This floors too: 3 h 20 min gives "3 hours ago", and exactly 90 minutes gives "1
            // hours ago".
            return diff / HOUR_MILLIS + " hours ago";
        } else {
            return "";
        }
    }

    /**
     * For a dd-MMM-yy string, returns "Today" or "Yesterday" when it falls on those days, and
     * otherwise the input unchanged. Comparing year and day of year, with yesterday found by
     * Calendar.add, places the day before January 1 in the previous year.
     */
    public static String formatDate(final String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(dateWithText);
        Date d = sdf.parse(date);
        Calendar currDateCal = Calendar.getInstance();
        currDateCal.setTime(Objects.requireNonNull(d));
        Calendar todayCal = Calendar.getInstance();
        Calendar yesCal = Calendar.getInstance();
        yesCal.add(Calendar.DATE, -1);
        if (currDateCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR) &&
                currDateCal.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR)) {
            Log.e("TAG", "formatDate: Today");
            return "Today";
        } else if (currDateCal.get(Calendar.YEAR) == yesCal.get(Calendar.YEAR) &&
                currDateCal.get(Calendar.DAY_OF_YEAR) == yesCal.get(Calendar.DAY_OF_YEAR)) {
            Log.e("TAG", "formatDate: Yesterday");
            return "Yesterday";
        } else {
            Log.e("TAG", "formatDate: " + date);
            return date;
        }
    }

    /**
     * True when a server-pattern timestamp falls on today's date. An am/pm marker in any of the
     * listed spellings switches parsing to the 12-hour server pattern.
     */
    public static boolean isToday(final String date) throws ParseException {
        SimpleDateFormat sdf;
        if (date.contains("am") || date.contains("pm") || date.contains("AM") || date.contains("PM") || date.contains("Am") || date.contains("Pm")) {
            sdf = new SimpleDateFormat(Common.dateServer12Hour);
        } else {
            sdf = new SimpleDateFormat(Common.dateServer);
        }
        Date d = sdf.parse(date);
        Calendar currDateCal = Calendar.getInstance();
        currDateCal.setTime(Objects.requireNonNull(d));
        Calendar todayCal = Calendar.getInstance();
        return currDateCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR) &&
                currDateCal.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * True when dateToCompare is strictly earlier than sdhartPackageDate; both strings use the
     * server pattern.
     */
    public static boolean checkDate(final String sdhartPackageDate, final String dateToCompare) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(dateServer);
        Date d = sdf.parse(sdhartPackageDate);
        Date d_lm = sdf.parse(dateToCompare);
        return Objects.requireNonNull(d_lm).before(d);
    }

    /**
     * True only when now is strictly after expiringDate and strictly before lastSyncDate.
     */
    public static boolean isUserExpired(final String expiringDate, final String lastSyncDate) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(dateServer);
        Date expiringDateObj = sdf.parse(expiringDate);
        Date lastSyncDateObj = sdf.parse(lastSyncDate);

        Calendar c = Calendar.getInstance();
        Date today = c.getTime();

        return today.after(expiringDateObj) && today.before(lastSyncDateObj);
    }

    /**
     * Reads the automatic-time setting from Settings.Global on API 17 and later, and from
     * Settings.System before that; a missing value counts as off.
     */
    public static boolean isTimeAutomatic(final Context c) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
        } else {
            return Settings.System.getInt(c.getContentResolver(), Settings.System.AUTO_TIME, 0) == 1;
        }
    }

    /**
     * True when toDate lies after the current moment.
     */
    public static boolean isBackDate(final String toDate) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(dateServer);
        Date toDateObj = sdf.parse(toDate);
        Date currentDateObj = Calendar.getInstance().getTime();
        return Objects.requireNonNull(toDateObj).after(currentDateObj);
    }

    /**
     * True when the date, in either 24-hour or am/pm server form, lies before the current moment.
     */
    public static boolean isFutureDate(final String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(dateServer);
        SimpleDateFormat sdf1 = new SimpleDateFormat(Common.dateServer12Hour);
        Date d = null;
        if (date.contains("am") || date.contains("pm") || date.contains("AM") || date.contains("PM") || date.contains("Am") || date.contains("Pm")) {
            d = sdf1.parse(date);
        } else {
            d = sdf.parse(date);
        }
        Date today = Calendar.getInstance().getTime();
        return Objects.requireNonNull(d).before(today);
    }

    /**
     * Formatting to dd/MM/yyyy and parsing back strips the time, leaving midnight at the start of
     * that day. The result is therefore true only for tomorrow or a later date, and today returns
     * false.
     */
    public static boolean isFutureDateForCheck(final String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(dateServer);
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
        Date d = null;
        d = sdf1.parse(sdf1.format(Objects.requireNonNull(sdf.parse(date))));

        Log.e("TAG", "isFutureDateForCheck: max ---> " + d);
        Date today = Calendar.getInstance().getTime();
        Log.e("TAG", "isFutureDateForCheck: d ---> " + today);
        return Objects.requireNonNull(d).after(today);
    }


    /**
     * Clears and refills the table with girth keys at 0.5 steps from 27.5 to 100. It also maps key
     * 0 to 1500, the upper bound of the band that calculateGirth turns into "0".
     */
    private static void initWeightByGirthMap() {
        weightByGirthMap.clear();
        weightByGirthMap.put(27.5f, 30f);
        weightByGirthMap.put(28.0f, 31f);
        weightByGirthMap.put(28.5f, 32f);
        weightByGirthMap.put(29.0f, 34f);
        weightByGirthMap.put(29.5f, 35f);
        weightByGirthMap.put(30.0f, 36f);
        weightByGirthMap.put(30.5f, 37f);
        weightByGirthMap.put(31.0f, 39f);
        weightByGirthMap.put(31.5f, 40f);
        weightByGirthMap.put(32.0f, 42f);
        weightByGirthMap.put(32.5f, 45f);
        weightByGirthMap.put(33.0f, 47f);
        weightByGirthMap.put(33.5f, 50f);
        weightByGirthMap.put(34.0f, 52f);
        weightByGirthMap.put(34.5f, 55f);
        weightByGirthMap.put(35.0f, 57f);
        weightByGirthMap.put(35.5f, 60f);
        weightByGirthMap.put(36.0f, 62f);
        weightByGirthMap.put(36.5f, 65f);
        weightByGirthMap.put(37.0f, 67f);
        weightByGirthMap.put(37.5f, 70f);
        weightByGirthMap.put(38.0f, 72f);
        weightByGirthMap.put(38.5f, 75f);
        weightByGirthMap.put(39.0f, 77f);
        weightByGirthMap.put(39.5f, 80f);
        weightByGirthMap.put(40.0f, 85f);
        weightByGirthMap.put(40.5f, 90f);
        weightByGirthMap.put(41.0f, 95f);
        weightByGirthMap.put(41.5f, 100f);
        weightByGirthMap.put(42.0f, 105f);
        weightByGirthMap.put(42.5f, 110f);
        weightByGirthMap.put(43.0f, 115f);
        weightByGirthMap.put(43.5f, 120f);
        weightByGirthMap.put(44.0f, 124f);
        weightByGirthMap.put(44.5f, 127f);
        weightByGirthMap.put(45.0f, 131f);
        weightByGirthMap.put(45.5f, 135f);
        weightByGirthMap.put(46.0f, 139f);
        weightByGirthMap.put(46.5f, 142f);
        weightByGirthMap.put(47.0f, 146f);
        weightByGirthMap.put(47.5f, 150f);
        weightByGirthMap.put(48.0f, 156f);
        weightByGirthMap.put(48.5f, 161f);
        weightByGirthMap.put(49.0f, 167f);
        weightByGirthMap.put(49.5f, 173f);
        weightByGirthMap.put(50.0f, 179f);
        weightByGirthMap.put(50.5f, 184f);
        weightByGirthMap.put(51.0f, 190f);
        weightByGirthMap.put(51.5f, 196f);
        weightByGirthMap.put(52.0f, 202f);
        weightByGirthMap.put(52.5f, 209f);
        weightByGirthMap.put(53.0f, 215f);
        weightByGirthMap.put(53.5f, 221f);
        weightByGirthMap.put(54.0f, 227f);
        weightByGirthMap.put(54.5f, 234f);
        weightByGirthMap.put(55.0f, 240f);
        weightByGirthMap.put(55.5f, 246f);
        weightByGirthMap.put(56.0f, 249f);
        weightByGirthMap.put(56.5f, 251f);
        weightByGirthMap.put(57.0f, 254f);
        weightByGirthMap.put(57.5f, 256f);
        weightByGirthMap.put(58.0f, 259f);
        weightByGirthMap.put(58.5f, 261f);
        weightByGirthMap.put(59.0f, 264f);
        weightByGirthMap.put(59.5f, 271f);
        weightByGirthMap.put(60.0f, 279f);
        weightByGirthMap.put(60.5f, 286f);
        weightByGirthMap.put(61.0f, 294f);
        weightByGirthMap.put(61.5f, 301f);
        weightByGirthMap.put(62.0f, 308f);
        weightByGirthMap.put(62.5f, 316f);
        weightByGirthMap.put(63.0f, 323f);
        weightByGirthMap.put(63.5f, 328f);
        weightByGirthMap.put(64.0f, 334f);
        weightByGirthMap.put(64.5f, 339f);
        weightByGirthMap.put(65.0f, 345f);
        weightByGirthMap.put(65.5f, 350f);
        weightByGirthMap.put(66.0f, 355f);
        weightByGirthMap.put(66.5f, 361f);
        weightByGirthMap.put(67.0f, 366f);
        weightByGirthMap.put(67.5f, 372f);
        weightByGirthMap.put(68.0f, 377f);
        weightByGirthMap.put(68.5f, 383f);
        weightByGirthMap.put(69.0f, 389f);
        weightByGirthMap.put(69.5f, 394f);
        weightByGirthMap.put(70.0f, 400f);
        weightByGirthMap.put(70.5f, 405f);
        weightByGirthMap.put(71.0f, 411f);
        weightByGirthMap.put(71.5f, 417f);
        weightByGirthMap.put(72.0f, 423f);
        weightByGirthMap.put(72.5f, 429f);
        weightByGirthMap.put(73.0f, 435f);
        weightByGirthMap.put(73.5f, 441f);
        weightByGirthMap.put(74.0f, 447f);
        weightByGirthMap.put(74.5f, 453f);
        weightByGirthMap.put(75.0f, 459f);
        weightByGirthMap.put(75.5f, 465f);
        weightByGirthMap.put(76.0f, 472f);
        weightByGirthMap.put(76.5f, 478f);
        weightByGirthMap.put(77.0f, 484f);
        weightByGirthMap.put(77.5f, 490f);
        weightByGirthMap.put(78.0f, 496f);
        weightByGirthMap.put(78.5f, 503f);
        weightByGirthMap.put(79.0f, 509f);
        weightByGirthMap.put(79.5f, 517f);
        weightByGirthMap.put(80.0f, 524f);
        weightByGirthMap.put(80.5f, 532f);
        weightByGirthMap.put(81.0f, 539f);
        weightByGirthMap.put(81.5f, 547f);
        weightByGirthMap.put(82.0f, 554f);
        weightByGirthMap.put(82.5f, 562f);
        weightByGirthMap.put(83.0f, 569f);
        weightByGirthMap.put(83.5f, 576f);
        weightByGirthMap.put(84.0f, 583f);
        weightByGirthMap.put(84.5f, 590f);
        weightByGirthMap.put(85.0f, 597f);
        weightByGirthMap.put(85.5f, 604f);
        weightByGirthMap.put(86.0f, 611f);
        weightByGirthMap.put(86.5f, 618f);
        weightByGirthMap.put(87.0f, 625f);
        weightByGirthMap.put(87.5f, 632f);
        weightByGirthMap.put(88.0f, 639f);
        weightByGirthMap.put(88.5f, 646f);
        weightByGirthMap.put(89.0f, 653f);
        weightByGirthMap.put(89.5f, 660f);
        weightByGirthMap.put(90.0f, 667f);
        weightByGirthMap.put(90.5f, 674f);
        weightByGirthMap.put(91.0f, 681f);
        weightByGirthMap.put(91.5f, 688f);
        weightByGirthMap.put(92.0f, 695f);
        weightByGirthMap.put(92.5f, 702f);
        weightByGirthMap.put(93.0f, 709f);
        weightByGirthMap.put(93.5f, 716f);
        weightByGirthMap.put(94.0f, 723f);
        weightByGirthMap.put(94.5f, 730f);
        weightByGirthMap.put(95.0f, 737f);
        weightByGirthMap.put(95.5f, 744f);
        weightByGirthMap.put(96.0f, 751f);
        weightByGirthMap.put(96.5f, 758f);
        weightByGirthMap.put(97.0f, 765f);
        weightByGirthMap.put(97.5f, 772f);
        weightByGirthMap.put(98.0f, 779f);
        weightByGirthMap.put(98.5f, 786f);
        weightByGirthMap.put(99.0f, 793f);
        weightByGirthMap.put(99.5f, 800f);
        weightByGirthMap.put(100.0f, 807f);
        weightByGirthMap.put(0f, 1500f);
    }

    /**
     * Inverts the table as a chain of weight bands, where each band's upper bound is the table
     * weight for that girth; so 31 gives "28", and 33 or 34 give "29". Whole-number bounds leave
     * fractions between bands unmatched: 33.5 falls in 33-34, but 34.5 matches nothing. Weights
     * under 30 or over 1500 give an empty string.
     */
    private static String calculateGirth(String WEIGHT) {
        String result = "";
        float weightValue = Float.parseFloat(WEIGHT);
        Log.e("TAG", "calculateGirth: weightValue " + weightValue);
        if (weightValue == 30) {
            // Double literals print with a decimal, as "27.5", while int literals print without
            // one, as "28" on the next branch.
            result = String.valueOf(27.50);
        } else if (weightValue == 31) {
            result = String.valueOf(28);
        } else if (weightValue == 32) {
            result = String.valueOf(28.50);
        } else if (weightValue >= 33 && weightValue <= 34) {
            result = String.valueOf(29);
        } else if (weightValue == 35) {
            result = String.valueOf(29.50);
        } else if (weightValue == 36) {
            result = String.valueOf(30);
        } else if (weightValue == 37) {
            result = String.valueOf(30.50);
        } else if (weightValue >= 38 && weightValue <= 39) {
            result = String.valueOf(31);
        } else if (weightValue == 40) {
            result = String.valueOf(31.50);
        } else if (weightValue >= 41 && weightValue <= 42) {
            result = String.valueOf(32);
        } else if (weightValue >= 43 && weightValue <= 45) {
            result = String.valueOf(32.50);
        } else if (weightValue >= 46 && weightValue <= 47) {
            result = String.valueOf(33);
        } else if (weightValue >= 48 && weightValue <= 50) {
            result = String.valueOf(33.50);
        } else if (weightValue >= 51 && weightValue <= 52) {
            result = String.valueOf(34);
        } else if (weightValue >= 53 && weightValue <= 55) {
            result = String.valueOf(34.50);
        } else if (weightValue >= 56 && weightValue <= 57) {
            result = String.valueOf(35);
        } else if (weightValue >= 58 && weightValue <= 60) {
            result = String.valueOf(35.50);
        } else if (weightValue >= 61 && weightValue <= 62) {
            result = String.valueOf(36);
        } else if (weightValue >= 63 && weightValue <= 65) {
            result = String.valueOf(36.50);
        } else if (weightValue >= 66 && weightValue <= 67) {
            result = String.valueOf(37);
        } else if (weightValue >= 68 && weightValue <= 70) {
            result = String.valueOf(37.50);
        } else if (weightValue >= 71 && weightValue <= 72) {
            result = String.valueOf(38);
        } else if (weightValue >= 73 && weightValue <= 75) {
            result = String.valueOf(38.50);
        } else if (weightValue >= 76 && weightValue <= 77) {
            result = String.valueOf(39);
        } else if (weightValue >= 78 && weightValue <= 80) {
            result = String.valueOf(39.50);
        } else if (weightValue >= 81 && weightValue <= 85) {
            result = String.valueOf(40);
        } else if (weightValue >= 86 && weightValue <= 90) {
            result = String.valueOf(40.50);
        } else if (weightValue >= 91 && weightValue <= 95) {
            result = String.valueOf(41);
        } else if (weightValue >= 96 && weightValue <= 100) {
            result = String.valueOf(41.50);
        } else if (weightValue >= 101 && weightValue <= 105) {
            result = String.valueOf(42);
        } else if (weightValue >= 106 && weightValue <= 110) {
            result = String.valueOf(42.50);
        } else if (weightValue >= 111 && weightValue <= 115) {
            result = String.valueOf(43);
        } else if (weightValue >= 116 && weightValue <= 120) {
            result = String.valueOf(43.50);
        } else if (weightValue >= 121 && weightValue <= 124) {
            result = String.valueOf(44);
        } else if (weightValue >= 125 && weightValue <= 127) {
            result = String.valueOf(44.50);
        } else if (weightValue >= 128 && weightValue <= 131) {
            result = String.valueOf(45);
        } else if (weightValue >= 132 && weightValue <= 135) {
            result = String.valueOf(45.50);
        } else if (weightValue >= 136 && weightValue <= 139) {
            result = String.valueOf(46);
        } else if (weightValue >= 140 && weightValue <= 142) {
            result = String.valueOf(46.50);
        } else if (weightValue >= 143 && weightValue <= 146) {
            result = String.valueOf(47);
        } else if (weightValue >= 147 && weightValue <= 150) {
            result = String.valueOf(47.50);
        } else if (weightValue >= 151 && weightValue <= 156) {
            result = String.valueOf(48);
        } else if (weightValue >= 157 && weightValue <= 161) {
            result = String.valueOf(48.50);
        } else if (weightValue >= 162 && weightValue <= 167) {
            result = String.valueOf(49);
        } else if (weightValue >= 168 && weightValue <= 173) {
            result = String.valueOf(49.50);
        } else if (weightValue >= 174 && weightValue <= 179) {
            result = String.valueOf(50);
        } else if (weightValue >= 180 && weightValue <= 184) {
            result = String.valueOf(50.50);
        } else if (weightValue >= 185 && weightValue <= 190) {
            result = String.valueOf(51);
        } else if (weightValue >= 191 && weightValue <= 196) {
            result = String.valueOf(51.50);
        } else if (weightValue >= 197 && weightValue <= 202) {
            result = String.valueOf(52);
        } else if (weightValue >= 203 && weightValue <= 209) {
            result = String.valueOf(52.50);
        } else if (weightValue >= 210 && weightValue <= 215) {
            result = String.valueOf(53);
        } else if (weightValue >= 216 && weightValue <= 221) {
            result = String.valueOf(53.50);
        } else if (weightValue >= 222 && weightValue <= 227) {
            result = String.valueOf(54);
        } else if (weightValue >= 228 && weightValue <= 234) {
            result = String.valueOf(54.50);
        } else if (weightValue >= 235 && weightValue <= 240) {
            result = String.valueOf(55);
        } else if (weightValue >= 241 && weightValue <= 246) {
            result = String.valueOf(55.50);
        } else if (weightValue >= 247 && weightValue <= 249) {
            result = String.valueOf(56);
        } else if (weightValue >= 250 && weightValue <= 251) {
            result = String.valueOf(56.50);
        } else if (weightValue >= 252 && weightValue <= 254) {
            result = String.valueOf(57);
        } else if (weightValue >= 255 && weightValue <= 256) {
            result = String.valueOf(57.50);
        } else if (weightValue >= 257 && weightValue <= 259) {
            result = String.valueOf(58);
        } else if (weightValue >= 260 && weightValue <= 261) {
            result = String.valueOf(58.50);
        } else if (weightValue >= 262 && weightValue <= 264) {
            result = String.valueOf(59);
        } else if (weightValue >= 265 && weightValue <= 271) {
            result = String.valueOf(59.50);
        } else if (weightValue >= 272 && weightValue <= 279) {
            result = String.valueOf(60);
        } else if (weightValue >= 280 && weightValue <= 286) {
            result = String.valueOf(60.50);
        } else if (weightValue >= 287 && weightValue <= 294) {
            result = String.valueOf(61);
        } else if (weightValue >= 295 && weightValue <= 301) {
            result = String.valueOf(61.50);
        } else if (weightValue >= 302 && weightValue <= 308) {
            result = String.valueOf(62);
        } else if (weightValue >= 309 && weightValue <= 316) {
            result = String.valueOf(62.50);
        } else if (weightValue >= 317 && weightValue <= 323) {
            result = String.valueOf(63);
        } else if (weightValue >= 324 && weightValue <= 328) {
            result = String.valueOf(63.50);
        } else if (weightValue >= 329 && weightValue <= 334) {
            result = String.valueOf(64);
        } else if (weightValue >= 335 && weightValue <= 339) {
            result = String.valueOf(64.50);
        } else if (weightValue >= 340 && weightValue <= 345) {
            result = String.valueOf(65);
        } else if (weightValue >= 346 && weightValue <= 350) {
            result = String.valueOf(65.50);
        } else if (weightValue >= 351 && weightValue <= 355) {
            result = String.valueOf(66);
        } else if (weightValue >= 356 && weightValue <= 361) {
            result = String.valueOf(66.50);
        } else if (weightValue >= 362 && weightValue <= 366) {
            result = String.valueOf(67);
        } else if (weightValue >= 367 && weightValue <= 372) {
            result = String.valueOf(67.50);
        } else if (weightValue >= 373 && weightValue <= 377) {
            result = String.valueOf(68);
        } else if (weightValue >= 378 && weightValue <= 383) {
            result = String.valueOf(68.50);
        } else if (weightValue >= 384 && weightValue <= 389) {
            result = String.valueOf(69);
        } else if (weightValue >= 390 && weightValue <= 394) {
            result = String.valueOf(69.50);
        } else if (weightValue >= 395 && weightValue <= 400) {
            result = String.valueOf(70);
        } else if (weightValue >= 401 && weightValue <= 405) {
            result = String.valueOf(70.50);
        } else if (weightValue >= 406 && weightValue <= 411) {
            result = String.valueOf(71);
        } else if (weightValue >= 412 && weightValue <= 417) {
            result = String.valueOf(71.50);
        } else if (weightValue >= 418 && weightValue <= 423) {
            result = String.valueOf(72);
        } else if (weightValue >= 423 && weightValue <= 429) {
            result = String.valueOf(72.50);
        } else if (weightValue >= 430 && weightValue <= 435) {
            result = String.valueOf(73);
        } else if (weightValue >= 436 && weightValue <= 441) {
            result = String.valueOf(73.50);
        } else if (weightValue >= 442 && weightValue <= 447) {
            result = String.valueOf(74);
        } else if (weightValue >= 448 && weightValue <= 453) {
            result = String.valueOf(74.50);
        } else if (weightValue >= 454 && weightValue <= 459) {
            result = String.valueOf(75);
        } else if (weightValue >= 460 && weightValue <= 465) {
            result = String.valueOf(75.50);
        } else if (weightValue >= 466 && weightValue <= 472) {
            result = String.valueOf(76);
        } else if (weightValue >= 473 && weightValue <= 478) {
            result = String.valueOf(76.50);
        } else if (weightValue >= 479 && weightValue <= 484) {
            result = String.valueOf(77);
        } else if (weightValue >= 485 && weightValue <= 490) {
            result = String.valueOf(77.50);
        } else if (weightValue >= 491 && weightValue <= 496) {
            result = String.valueOf(78);
        } else if (weightValue >= 497 && weightValue <= 503) {
            result = String.valueOf(78.50);
        } else if (weightValue >= 504 && weightValue <= 509) {
            result = String.valueOf(79);
        } else if (weightValue >= 510 && weightValue <= 517) {
            result = String.valueOf(79.50);
        } else if (weightValue >= 518 && weightValue <= 524) {
            result = String.valueOf(80);
        } else if (weightValue >= 525 && weightValue <= 532) {
            result = String.valueOf(80.50);
        } else if (weightValue >= 533 && weightValue <= 539) {
            result = String.valueOf(81);
        } else if (weightValue >= 540 && weightValue <= 547) {
            result = String.valueOf(81.50);
        } else if (weightValue >= 548 && weightValue <= 554) {
            result = String.valueOf(82);
        } else if (weightValue >= 555 && weightValue <= 562) {
            result = String.valueOf(82.50);
        } else if (weightValue >= 563 && weightValue <= 569) {
            result = String.valueOf(83);
        } else if (weightValue >= 570 && weightValue <= 576) {
            result = String.valueOf(83.50);
        } else if (weightValue >= 577 && weightValue <= 583) {
            result = String.valueOf(84);
        } else if (weightValue >= 584 && weightValue <= 590) {
            result = String.valueOf(84.50);
        } else if (weightValue >= 591 && weightValue <= 597) {
            result = String.valueOf(85);
        } else if (weightValue >= 598 && weightValue <= 604) {
            result = String.valueOf(85.50);
        } else if (weightValue >= 605 && weightValue <= 611) {
            result = String.valueOf(86);
        } else if (weightValue >= 612 && weightValue <= 618) {
            result = String.valueOf(86.50);
        } else if (weightValue >= 619 && weightValue <= 625) {
            result = String.valueOf(87);
        } else if (weightValue >= 626 && weightValue <= 632) {
            result = String.valueOf(87.50);
        } else if (weightValue >= 633 && weightValue <= 639) {
            result = String.valueOf(88);
        } else if (weightValue >= 640 && weightValue <= 646) {
            result = String.valueOf(88.50);
        } else if (weightValue >= 647 && weightValue <= 653) {
            result = String.valueOf(89);
        } else if (weightValue >= 654 && weightValue <= 660) {
            result = String.valueOf(89.50);
        } else if (weightValue >= 661 && weightValue <= 667) {
            result = String.valueOf(90);
        } else if (weightValue >= 668 && weightValue <= 674) {
            result = String.valueOf(90.50);
        } else if (weightValue >= 675 && weightValue <= 681) {
            result = String.valueOf(91);
        } else if (weightValue >= 682 && weightValue <= 688) {
            result = String.valueOf(91.50);
        } else if (weightValue >= 689 && weightValue <= 695) {
            result = String.valueOf(92);
        } else if (weightValue >= 696 && weightValue <= 702) {
            result = String.valueOf(92.50);
        } else if (weightValue >= 703 && weightValue <= 709) {
            result = String.valueOf(93);
        } else if (weightValue >= 710 && weightValue <= 716) {
            result = String.valueOf(93.50);
        } else if (weightValue >= 717 && weightValue <= 723) {
            result = String.valueOf(94);
        } else if (weightValue >= 724 && weightValue <= 730) {
            result = String.valueOf(94.50);
        } else if (weightValue >= 731 && weightValue <= 737) {
            result = String.valueOf(95);
        } else if (weightValue >= 738 && weightValue <= 744) {
            result = String.valueOf(95.50);
        } else if (weightValue >= 745 && weightValue <= 751) {
            result = String.valueOf(96);
        } else if (weightValue >= 752 && weightValue <= 758) {
            result = String.valueOf(96.50);
        } else if (weightValue >= 759 && weightValue <= 765) {
            result = String.valueOf(97);
        } else if (weightValue >= 766 && weightValue <= 772) {
            result = String.valueOf(97.50);
        } else if (weightValue >= 773 && weightValue <= 779) {
            result = String.valueOf(98);
        } else if (weightValue >= 780 && weightValue <= 786) {
            result = String.valueOf(98.50);
        } else if (weightValue >= 787 && weightValue <= 793) {
            result = String.valueOf(99);
        } else if (weightValue >= 794 && weightValue <= 800) {
            result = String.valueOf(99.50);
        } else if (weightValue >= 801 && weightValue <= 807) {
            result = String.valueOf(100);
        } else if (weightValue >= 808 && weightValue <= 1500) {
            result = String.valueOf(0);
        }
        return result;
    }

    /**
     * Seconds from d1 to d2, both parsed with the given pattern, negative when d2 is earlier.
     * "10:00:00" to "10:01:30" with HH:mm:ss gives 90. A parse failure leaves the difference at 0.
     */
    public static long getDuration(String d1, String d2, String format) {
        long difference = 0;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            Date startDate = formatter.parse(d1);
            Date endDate = formatter.parse(d2);
            assert startDate != null;
            assert endDate != null;
            difference = endDate.getTime() - startDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TimeUnit.MILLISECONDS.toSeconds(difference);
    }

    /**
     * Starts an asynchronous location fetch and returns deviceLocation at once, before any
     * callback runs, so the value returned is whatever an earlier call stored, possibly null. With
     * location off, it shows a toast and opens the location settings screen instead.
     */
    public static Location Initialize(Activity activity) {
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity);
        if (isLocationEnabled(activity)) {
            // Listeners registered with the activity are dropped when it stops, so a result that
            // arrives after that is not stored.
            fusedLocationProviderClient.getLastLocation().addOnSuccessListener(activity, location -> {
                if (location != null) {
                    deviceLocation = location;
                } else {
                    // No last known location: check the location settings and request fresh updates
                    LocationRequest locationRequest = LocationRequest.create();
                    // Asks for updates every 10 s at high accuracy and accepts them as often as
                    // every 5 s.
                    locationRequest.setInterval(10000);
                    locationRequest.setFastestInterval(5000);
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest);
                    SettingsClient client = LocationServices.getSettingsClient(activity);
                    // Checks whether the device settings satisfy the request before any updates
                    // are asked for.
                    Task<LocationSettingsResponse> settingsTask = client.checkLocationSettings(builder.build());
                    settingsTask.addOnSuccessListener(activity, locationSettingsResponse -> {
                        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity);
                        fusedLocationProviderClient.requestLocationUpdates(locationRequest, new LocationCallback() {
                            @Override
                            public void onLocationResult(LocationResult locationResult) {
                                // Keeps the first result and unregisters this callback, which
                                // makes the request one-shot.
                                deviceLocation = locationResult.getLastLocation();
                                fusedLocationProviderClient.removeLocationUpdates(this);
                            }
                        }, Looper.myLooper());
                    });
                    // A resolvable settings failure shows a system dialog, whose result reaches
                    // the activity's onActivityResult with request code 100; other failures are
                    // ignored.
                    settingsTask.addOnFailureListener(activity, e -> {
                        if (e instanceof ResolvableApiException) {
                            try {
                                ResolvableApiException resolvable = (ResolvableApiException) e;
                                resolvable.startResolutionForResult(activity, 100);
                            } catch (IntentSender.SendIntentException sendEx) {
                                // Ignore the error.
                            }
                        }
                    });
                }
            });
        } else {
            Toast.makeText(activity, "Turn on location", Toast.LENGTH_LONG).show();
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
        return deviceLocation;
    }

    public static void clearInstance() {
    }
}
