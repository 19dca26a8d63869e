/*
 * Obtains images from the camera or from PicActivity and then crops, compresses or Base64-encodes
 * them. createDialog shows a three-item chooser. The camera item first checks the CAMERA
 * permission; if it is missing, the item only requests the permission and the user must pick
 * again. The camera path stores a timestamped file path in picPath before launching the camera, so
 * the same instance must be kept until onActivityResult reads that path. The other public methods
 * are independent converters: sampled decoding, a quality-reduction loop that aims for about 100
 * KB, and JPEG-to-Base64 encoding.
 */
package com.alnolor.shangmen.until;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.widget.Toast;

import com.alnolor.shangmen.activity.pic.PicActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;

/**
 * Holds picPath between launching the camera and handling its result, so callers should not create
 * a new instance in between.
 */
public class GetPicUtil {
    //得到照片后的返回码
   public final static int REQUEST_CODE_CAPTURE_CAMEIA = 0;//拍照
    /**
     * Returned to onActivityResult when PicActivity finishes, after the album item is picked.
     */
    public final static int REQUEST_CODE_PICK_IMAGE = 1;
    public final static int REQUEST_CODE_CROP = 2;
    /**
     * Recreated on every createDialog call, so each call shows a fresh dialog.
     */
    private AlertDialog.Builder  builder ;
    //图片路径
    public String picPath ;
    /**
     * count is passed unchanged to PicActivity as its "count" extra; the camera path does not use
     * it.
     */
    public void createDialog(final Activity context, final int count){

        builder = new AlertDialog.Builder(context);
        builder.setTitle("请选择");
        String[] items = new String[]{"启动照相机",
                "打开手机相册",
                "取消选择"
        };
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index in items: 0 camera, 1 album, 2 cancel (cancel only closes the
                // dialog).
                switch (which) {
                    case 0:
                        //没有相机权限时先申请，授权后再选一次
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            getpicfromcamer7(context);
                        } else {
                            // The permission result arrives in onRequestPermissionsResult, not
                            // onActivityResult, so this 1 does not clash with
                            // REQUEST_CODE_PICK_IMAGE.
                            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, 1);
                        }
                        break;
                    case 1:
                        getImageFromAlbum(context,count);
                        break;
                    case 2:

                        break;
                }

            }
        });

        builder.create().show();
    }


    /**
     * 从相册取图片
     */

    protected void getImageFromAlbum(Activity context, int count){
        Intent intent = new Intent(context, PicActivity.class);
        intent.putExtra("count", count);
        // The result is delivered to the activity passed in, tagged with REQUEST_CODE_PICK_IMAGE.
        context.startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
        }

    /**
     * 照相后取图片
     * @param activity
     */
    protected void getImageFromCamera(Activity activity) {
        String state = Environment.getExternalStorageState();
           if (state.equals(Environment.MEDIA_MOUNTED)) {
           Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            // getPicName returns null only when storage is not mounted, and this branch has
            // already checked that it is.
            picPath =  getPicName();
            getImageByCamera.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(picPath)));
            getImageByCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            activity.startActivityForResult(getImageByCamera, REQUEST_CODE_CAPTURE_CAMEIA);
            try {
                // Blocks the calling thread for 2000 ms after the camera activity has been
                // started.
                Thread.currentThread().sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }
    private void getpicfromcamer7(Activity context){
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            picPath =  getPicName();
            // 存储路径
            File path = new File(picPath);
                      // Registers the target path in MediaStore and passes the returned content
                      // Uri as EXTRA_OUTPUT, so the camera writes through the content resolver;
                      // picPath keeps the matching file path for the result handler.
                      ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, path.getAbsolutePath());
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues));
            context.startActivityForResult(getImageByCamera, REQUEST_CODE_CAPTURE_CAMEIA);
        } else {
            Toast.makeText(context,"请确认已经插入SD卡",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 裁剪图片方法实现
     *
     * @param file
     */
    protected void cropPic(Activity activity,File file) {
        // A missing file is reported with a toast, and no crop activity is started.
        if(!file.exists()) {
            Toast.makeText(activity, "图片不存在", Toast.LENGTH_LONG).show();
            return;
        }
        cropPic(activity, Uri.fromFile(file));
    }
    private void cropPic(Activity activity,Uri uri) {
        // 调用系统中自带的图片剪裁
        Intent intent = new Intent();
        // Uses the system crop action with a 1:1 aspect ratio and a 150x150 output. With
        // return-data set to true, the cropped bitmap comes back in the result Intent, tagged with
        // REQUEST_CODE_CROP.
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 开启剪裁
        intent.putExtra("crop", "true");
        // 设置宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 设置图片裁剪的宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    private String getPicName(){
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
           Date date = new Date();
            // Names the file after the current time in milliseconds, giving a path like <external
            // dir>/<millis>.jpg, so photos taken in different milliseconds get different files.
            return Environment.getExternalStorageDirectory().toString()
                    + "/"
                    + date.getTime()
                    + ".jpg";
        } else {
            return null;
        }
    }

    /**
     * Returns null if the path is null, empty or not a decodable image: bitmap stays null,
     * compress throws, and the catch swallows it. out is created before that point, so the finally
     * block can close it.
     */
    public String imgToBase64(String imgPath) {
        ByteArrayOutputStream out =null;
        Bitmap bitmap = null;
        String encode = null;
        try {
            if (imgPath != null && imgPath.length() > 0) {
                bitmap = BitmapFactory.decodeFile(imgPath);
            }
            out = new ByteArrayOutputStream();
           bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            byte[] bytes = out.toByteArray();
            // NO_WRAP keeps the Base64 output on one line, with no line breaks.
            encode = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return encode;
    }
    /**
     * Recycles the bitmap passed in once its bytes are captured, so the caller must not draw or
     * reuse it afterwards. A null bitmap makes the method return null.
     */
    public String imgToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out =null;
        String encode = null;
        try {
            out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            byte[] bytes = out.toByteArray();
            bitmap.recycle();
            encode = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return encode;
    }


    public Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // Integer division means the loop runs while the JPEG is 103424 bytes or more. Quality
        // steps through 100 (first pass, again), 90, 80 and so on down to 20; after the pass at
        // 20, options becomes 10 and the loop stops, even if the image is still larger.
        while ( baos.toByteArray().length / 1024>100 && options > 10) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos

            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }

         ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // Returns a newly decoded bitmap and leaves the input image untouched.
        return BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
    }

    public static Bitmap getImageFromePath(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only outWidth and outHeight, so no pixel memory is used for it.
        options.inJustDecodeBounds = true;//只解析图片边沿，获取宽高
        Bitmap bitmap  = BitmapFactory.decodeFile(filePath, options);
        options.inJustDecodeBounds = false;//是否加载到内存,把BitmapFactory.Options的inJustDecodeBounds参数设置为true，此时decodeFile并没有把图片加载到内存中

        int w = options.outWidth; // decode 后的实际宽度
        int h = options.outHeight; // decode 后的实际高度

        int width = 800;

        float scaleWidth = 0.f;

        int inSampleSize  = 1;
        if(w > width) {
            // The sample size is width divided by 800, rounded down: 2000 px gives 2.5, then 2,
            // and 1500 px gives 1, so no downsampling. The decoder may round this value further to
            // a power of two.
            scaleWidth = ((float)w)/width;
            inSampleSize = (int)scaleWidth;
        }
        if (inSampleSize <= 0)
            inSampleSize = 1;
        options.inSampleSize = inSampleSize;  //设置缩放比,1表示原比例，2表示原来的四分之一....
        bitmap = BitmapFactory.decodeFile(filePath, options);
        //压缩好比例大小后再进行质量压缩（不是图片时 decodeFile 返回 null）
        if (bitmap != null) {
            // A new instance is created because this method is static while compressImage is an
            // instance method.
            bitmap = new GetPicUtil().compressImage(bitmap);
        }
        return bitmap;
    }


    /**
     * Returns null for a null or empty path or an unreadable file; in the last case the exception
     * is printed and not rethrown.
     */
    public Bitmap compressImage(String pathName) {
        if (pathName != null && pathName.length() > 0) {
            Bitmap bitmap = null;
            try {
                FileInputStream fis = new FileInputStream(pathName);

                bitmap = BitmapFactory.decodeStream(fis);
                if (bitmap != null) {
                    bitmap = compressImage(bitmap);
                }
                fis.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        return null;
    }



}
