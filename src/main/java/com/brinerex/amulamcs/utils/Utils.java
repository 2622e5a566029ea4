/*
 * Static helpers for an Android app that convert date strings between the dd/MM/yyyy, dd/MM/yyyy
 * hh:mm aa and yyyy-MM-dd formats, collect device and SIM details into a map, and turn images
 * between Base64, drawables, bitmaps and files. The image path runs from compressImage, which
 * reads the bounds, chooses a sample size with calculateInSampleSize, decodes, redraws into a
 * target size, applies EXIF rotation and writes a JPEG named by getFile. Parse failures in most
 * helpers are logged and turned into an empty string, null or zero rather than thrown. The class
 * holds no state, and each method builds its own SimpleDateFormat.
 */
package com.brinerex.amulamcs.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.brinerex.amulamcs.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class Utils {


    /**
     * Keeps only the first ten characters, so "25/12/2020 10:00 AM" becomes "25/12/2020"; null,
     * empty and the placeholder dates 01/01/1900 and 01/01/0001 all give "".
     */
    public static String getDate(String pDate) {
        String date = "";
        if (pDate != null && pDate.length() != 0) {
            date = pDate;
            if (pDate.length() > 10) {
                date = pDate.substring(0, 10);
            }
            if (date.equals("01/01/1900") || date.equals("01/01/0001")) {
                date = "";
            }
        }
        return date;
    }
    /**
     * Parses a date-only string and formats it with a time part, which is always midnight, so
     * "05/03/2021" gives "05/03/2021 12:00 AM" in an English locale; a parse failure gives "".
     */
    public static String getPDDate(String oldDate) {
        String newDate = "";
        if(oldDate==null)
            return "";
        SimpleDateFormat dateFormatOld = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat dateFormatNew = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
        try {
            Date date = dateFormatOld.parse(oldDate);
            newDate = dateFormatNew.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newDate;
    }

    /**
     * Drops the time and reorders the fields, so "05/03/2021 04:30 PM" gives "2021-03-05"; null or
     * an unparseable string gives "".
     */
    public static String changeDateFormate(String pDate){
        String date = "";
        if(pDate==null)
            return "";

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
        SimpleDateFormat sdfTo = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date ObjDate = sdf.parse(pDate);
            date=sdfTo.format(ObjDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;

    }

    /**
     * Reorders a date-only string, so "05/03/2021" gives "2021-03-05"; null or an unparseable
     * string gives "".
     */
    public static String DatePassToServer(String oldDate) {
        String newDate = "";
        if(oldDate==null)
            return "";
        SimpleDateFormat dateFormatOld = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat dateFormatNew = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = dateFormatOld.parse(oldDate);
            newDate = dateFormatNew.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newDate;
    }
    /**
     * Parses with the pattern, adds one second through a Calendar and formats back with that same
     * pattern; a string that fails to parse yields "".
     */
    @SuppressLint("SimpleDateFormat")
    public static String addSecondInTime(String time)
    {
        String date = "";
        SimpleDateFormat inFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");

        try {
            Date ObjDate = inFormat.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(ObjDate);
            calendar.add(Calendar.SECOND, 1);
            date=inFormat.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * With both dates present and upDate non-empty, returns whichever string parses to the later
     * time, and returns upDate when the two are equal. An empty upDate or a null currentDate with
     * a non-null upDate gives "", and a null upDate returns currentDate as it is. A parse error
     * leaves the initial "".
     */
    public static String getMaxDate(String currentDate,String upDate)
    {
        String maxDate="";
        try{
            if(currentDate!=null &&upDate!=null){
                if(!upDate.isEmpty()){
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
                    Date date1 = dateFormat.parse(currentDate);
                    Date date2 = dateFormat.parse(upDate);
                    // A tie falls through to upDate.
                    if (date1.after(date2)) { // current date is later, so it is the max date
                        maxDate = currentDate;
                    }
                    else {
                        maxDate=upDate;
                    }
                }else{
                    maxDate="";
                }

            }else if(upDate!=null){
                maxDate="";
            }else{
                maxDate=currentDate;
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return  maxDate;
    }

    /**
     * Parses in the fixed GMT+05:30 zone rather than the device zone, so "01/01/2021" becomes
     * midnight India time, which is 1609439400000 ms since the epoch. Any failure is logged and
     * null is returned.
     */
    public static Date convertStringToDate(String value) {

        SimpleDateFormat dateFormat;
        Date d = null;
        try {
            dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            TimeZone timeZone = getCustomeTimeZone();
            dateFormat.setTimeZone(timeZone);
            d = dateFormat.parse(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Returns the epoch milliseconds of the date parsed by convertStringToDate, in the same
     * GMT+05:30 zone.
     */
    public static Long convertStringToLong(String gridDate)
    {
        Date geogridDate = Utils.convertStringToDate(gridDate);
        return geogridDate.getTime();
    }
    private static TimeZone getCustomeTimeZone() {
        return TimeZone.getTimeZone("GMT+05:30");
    }


    /**
     * Fills the map only when a TelephonyManager is available, and "Captured" is always added
     * last. If a call throws, for example a telephony call made without the needed permission,
     * entries already put stay in the map. "Captured" then holds up to 512 characters of the
     * exception message instead of the current time.
     */
    public static HashMap<String, String> getDeviceData(Context context) {
        HashMap<String, String> data = new HashMap<>();
        String now = Calendar.getInstance().getTime().toString();
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (telephonyManager != null) {
                data.put("MobileNo", telephonyManager.getLine1Number());
                data.put("IMSINo", telephonyManager.getSimSerialNumber());
                data.put("ServiceProvider", telephonyManager.getNetworkOperatorName());
                data.put("Model", android.os.Build.MODEL);
                data.put("Brand", android.os.Build.BRAND);
                data.put("Hardware", android.os.Build.HARDWARE);
                data.put("Manufacturer", android.os.Build.MANUFACTURER);
                data.put("OS", getOSInfo());
                data.put("ApiLevel", android.os.Build.VERSION.SDK_INT + "");
                data.put("AndroidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                data.put("Resolution", context.getResources().getDisplayMetrics().widthPixels + "x" + context.getResources().getDisplayMetrics().heightPixels);
                data.put("Language", Locale.getDefault().getDisplayName());
            }
        } catch (Exception e) {
            Log.e("DeviceData", "getDeviceData(Context context): " + e.getMessage());
            now = e.getMessage().substring(0, Math.min(e.getMessage().length(), 512));
        }
        data.put("Captured", now);
        return data;
    }

    /**
     * Uses reflection to find the first public VERSION_CODES constant whose value equals SDK_INT
     * and joins its name with the release string, for example "Q 10" on API 29. "UNKNOWN" is used
     * when no constant matches.
     */
    private static String getOSInfo()
    {
        Field[] fields = Build.VERSION_CODES.class.getFields();
        String osName = "UNKNOWN";
        for (Field field : fields) {
            try {
                if (field.getInt(Build.VERSION_CODES.class) == Build.VERSION.SDK_INT) {
                    osName = field.getName();
                    break;
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return osName+ " "+android.os.Build.VERSION.RELEASE;
    }

    /**
     * BitmapFactory returns null when the decoded bytes are not an image it can read.
     */
    public static Bitmap getBitmapFromBase64(String img) {
        byte[] decodedString = Base64.decode(img, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    /**
     * The drawable must be a BitmapDrawable or the cast throws. The bitmap is encoded as JPEG at
     * quality 50.
     */
    public static byte[] getByteArrayFromDrawable(Drawable d) {
        Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
        return stream.toByteArray();
    }

    /**
     * Works only with uris whose getPath() is a real, non-empty file; otherwise it returns a File
     * for that path untouched. The first decode with inJustDecodeBounds reads only the dimensions,
     * which are clamped to at least 1 to avoid dividing by zero.
     */
    public static File compressImage(Context context, Uri imageUri) {

        File photoFile = null;

        if (checkFileExists(imageUri.getPath())) {

            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            ContentResolver contentResolver = context.getContentResolver();
            InputStream input;
            try {
                input = contentResolver.openInputStream(imageUri);
                BitmapFactory.decodeStream(input, null,
                        bmOptions);
                if(input!=null)
                    input.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            int photoWidth = bmOptions.outWidth;
            int photoHeight = bmOptions.outHeight;
            if (photoHeight <= 0) {
                photoHeight = 1;
            }
            if (photoWidth <= 0) {
                photoWidth = 1;
            }


            // target bounds; the image is scaled down to fit them keeping its aspect ratio
            final float maxHeight = 816.0f;
            final float maxWidth = 612.0f;
            // 0.75 is the 612/816 aspect ratio of the bounds, so it picks the side that limits the
            // fit. 1000x3000 (0.33) becomes 272x816, 4000x3000 (1.33) becomes 612x459 and
            // 3000x4000 (exactly 0.75) becomes 612x816. Images already within both bounds keep
            // their size.
            float float_scre = (float) photoWidth / photoHeight;
            if (photoHeight > maxHeight || photoWidth > maxWidth) {
                if (float_scre < 0.75) {
                    int photoWidth1 = (int) (maxHeight / photoHeight * photoWidth);
                    photoHeight = (int) maxHeight;

                    photoWidth = photoWidth1;
                } else if (float_scre > 0.75) {
                    int photoHeight1 = (int) (maxWidth / photoWidth * photoHeight);
                    photoWidth = (int) maxWidth;
                    photoHeight = photoHeight1;
                } else {
                    photoHeight = (int) maxHeight;
                    photoWidth = (int) maxWidth;
                }
            }

            // Must run while outWidth and outHeight still hold the full-size bounds from the first
            // decode.
            bmOptions.inSampleSize = calculateInSampleSize(bmOptions, photoWidth,
                    photoHeight);

            bmOptions.inJustDecodeBounds = false;
            bmOptions.inPurgeable = true;
            bmOptions.inInputShareable = true;
            bmOptions.inTempStorage = new byte[16 * 1024];

            Bitmap bitmap = null;
            try {
                // The stream is opened again because the first one was consumed and closed by the
                // bounds decode. This decode subsamples by inSampleSize.
                input = contentResolver.openInputStream(imageUri);
                bitmap = BitmapFactory.decodeStream(input, null, bmOptions);
                if(input!=null)
                    input.close();
            } catch (Exception e) {
                e.printStackTrace();
            }



            Bitmap sizeBitmap = null;
            try {
                sizeBitmap = Bitmap.createBitmap(photoWidth, photoHeight, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError ome) {
                ome.printStackTrace();
            }


            // After the real decode, outWidth and outHeight hold the subsampled size, so these
            // ratios stretch the decoded bitmap to exactly the target size. For 4000x3000 with a
            // sample size of 7, roughly 571 pixels wide are scaled by about 1.07 to reach 612.
            float ratioX = photoWidth/ (float) bmOptions.outWidth;
            float ratioY = photoHeight / (float) bmOptions.outHeight;
            float middleX = photoWidth / 2.0f;
            float middleY = photoHeight / 2.0f;


            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

            Canvas canvas = new Canvas(sizeBitmap);
            canvas.setMatrix(scaleMatrix);

            if(bitmap!=null && bitmap.getWidth()!=0 && bitmap.getHeight()!=0) {
                // The bitmap is drawn centred on the target and the matrix scales it about that
                // centre, so it fills the canvas.
                canvas.drawBitmap(bitmap, middleX - bitmap.getWidth() / 2, middleY - bitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
            }

            try {
                ExifInterface exif = new ExifInterface(imageUri.getPath());
                // EXIF orientations 6, 3 and 8 map to 90, 180 and 270 degree rotations. Any other
                // value leaves the matrix as identity, and the copy is then unrotated.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                Matrix matrix = new Matrix();
                if (orientation == 6) {
                    matrix.postRotate(90);
                } else if (orientation == 3) {
                    matrix.postRotate(180);
                } else if (orientation == 8) {
                    matrix.postRotate(270);
                }
                sizeBitmap = Bitmap.createBitmap(sizeBitmap, 0, 0, sizeBitmap.getWidth(), sizeBitmap.getHeight(), matrix, true); // rotating bitmap
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The name comes from getFile in the app's external Pictures directory. The file is
            // created only when the stream opens, and the image is written as JPEG at quality 70.
            photoFile = getFile(context, context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath(), ".jpg");
            OutputStream fOut = null;
            try {
                fOut = new FileOutputStream(photoFile);
                sizeBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fOut);
                fOut.flush();
                fOut.close();

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            photoFile = new File(imageUri.getPath());
        }

        return photoFile;
    }
    /**
     * An existing but zero-length file counts as missing.
     */
    private static boolean checkFileExists(String path) {
        File f = new File(path);
        if (f.exists() && f.length() > 0) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Builds a name of "IMG_", a yyyyMMdd_HHmmss stamp, the current milliseconds and "_" before
     * the given extension. It only creates the File object, without creating the folder or the
     * file on disk.
     */
    public static File getFile(Context context, String folderPath, String type) {


        File folder = new File(folderPath);


        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + System.currentTimeMillis() + "_";

        return new File(folder, imageFileName + type);
    }

    /**
     * Starts from the smaller rounded ratio between the actual and requested sides, then raises
     * the sample size until the sampled pixel count is at most twice the requested area. For
     * 4000x3000 against 612x459 both ratios round to 7, and 12,000,000/49 ≈ 244,898 is under the
     * cap of 561,816, so 7 is kept.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);


            inSampleSize = Math.min(heightRatio, widthRatio);
        }

        final float totalPixels = width * height;

        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    /**
     * Returns a file uri for the compressed copy, or for the original path when that file is
     * missing or empty.
     */
    public static Uri showCompressImage(Context context, String imagePath) {
        File file = new File(imagePath);
        Uri imageUri = Uri.fromFile(file);
        return Uri.fromFile(compressImage(context, imageUri));
    }


    /**
     * The context has to be able to show a window, such as an Activity. The single button only
     * dismisses the dialog.
     */
    public static void showAlertDialog(Context mContext, String errorText) {
        new AlertDialog.Builder(mContext)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(errorText)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Shows the launcher icon while loading and when loading fails, caches both the source and the
     * transformed image on disk, and turns off Glide's load animation.
     */
    public static void showImage(Uri uriImage, ImageView imageView) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();

        Glide.with(imageView.getContext())
                .load(uriImage)
                .apply(options)
                .into(imageView);
    }

    /**
     * Splits the input into chunks of width characters joined by the separator, so "123456" with
     * ":" and 2 gives "12:34:56". The last chunk may be shorter. Width must be positive, because
     * the capacity estimate divides by it.
     */
    public static String getThawingTimeFromDDMMYYHHMMSS(String input, String separator, int width) {

        StringBuilder sb = new StringBuilder(input.length() + separator.length() * (input.length() / width) + 1);

        int index = 0;
        String prefix = "";
        while (index < input.length()) {

            sb.append(prefix);
            // Setting the prefix after its first use puts the separator only between chunks, never
            // before the first one.
            prefix = separator;
            sb.append(input.substring(index, Math.min(index + width, input.length())));

            index += width;
        }




        return sb.toString();
    }


    /**
     * Null, empty and unparseable strings all give 0.0, so a real zero cannot be told apart from
     * bad input; "12.5" gives 12.5.
     */
    public static double getDouble(String value) {
        double doubleVal = 0.0;
        if (value != null && !value.isEmpty()) {
            try {
                doubleVal = Double.parseDouble(value);
            } catch (NumberFormatException ignored) {
            }
        }
        return doubleVal;
    }


}
