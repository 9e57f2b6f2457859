/*
 * Shows the signed-in user's profile and lets the user edit each field in place, saving every
 * change to the server right away. onCreate binds the views and fetches the profile. When it
 * arrives, userInformation is filled and initData shows it; until then every edit row ignores
 * clicks. Each edit updates the on-screen text and userInformation, then upUserData sends the
 * whole object through updateUser. A new portrait comes from the album picker or from the camera
 * (after a permission check); it is saved as a local file and uploaded through fileService, and
 * the returned photo id is stored as fileId before the same profile update runs. The two kinds of
 * bottom dialog are rebuilt on each use: dialog1 offers two choices, and dialog2 holds a
 * length-limited text field that its OK listener reads through dialogInput.
 */
package com.alvatec.lanzhouandroid.ui.user;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatec.lanzhouandroid.R;
import com.alvatec.lanzhouandroid.data.preference.DataCenter;
import com.alvatec.lanzhouandroid.ui.BaseActivity;
import com.alvatec.lanzhouandroid.ui.chooseimage.ChooseImageActivityV2;
import com.alvatec.lanzhouandroid.util.FileUtils;
import com.alvatec.lanzhouandroid.util.NetWorkErrorUtils;
import com.alvatec.lanzhouandroid.util.ToastUtils;
import com.alvatec.lanzhouandroid.widget.StatusBarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import compat.ListenerCallback;
import compat.http.InvocationError;
import compat.json.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import zenvavik.bean.UpUserImage;
import zenvavik.bean.UserInformation;
import zenvavik.bean.UserInformation2;
import zenvavik.service.Services;

public class UpUserDataActivity extends BaseActivity {
    @BindView(R.id.upuser_portrait)
    CircleImageView upuserPortrait;
    @BindView(R.id.upuser_portrait_layout)
    FrameLayout upuserPortraitLayout;
    @BindView(R.id.upuser_name)
    TextView upuserName;
    @BindView(R.id.upuser_name_layout)
    FrameLayout upuserNameLayout;
    @BindView(R.id.upuser_gender)
    TextView upuserGender;
    @BindView(R.id.upuser_gender_layout)
    FrameLayout upuserGenderLayout;
    @BindView(R.id.upuser_address)
    TextView upuserAddress;
    @BindView(R.id.upuser_address_layout)
    FrameLayout upuserAddressLayout;
    @BindView(R.id.upuser_email)
    TextView upuserEmail;
    @BindView(R.id.upuser_email_layout)
    FrameLayout upuserEmailLayout;
    @BindView(R.id.upuser_introduce)
    TextView upuserIntroduce;
    @BindView(R.id.upuser_introduce_layout)
    FrameLayout upuserIntroduceLayout;
    /**
     * The two-choice bottom dialog built by the latest setDialog call. Its row listeners call
     * dismiss through this field, so it has to point at the dialog they were attached to.
     */
    private Dialog dialog1;
    private Dialog dialog2;
    /**
     * Set by initView to the text field of the newest dialog2. The OK listeners passed to
     * setDialog2 read and clear the text through this field, not through a local reference.
     */
    private EditText dialogInput;
    /**
     * Stays null until getMyInformation succeeds, and onViewClicked checks for that. Every edit
     * writes into this object and upUserData sends all of it, so each save also resends the other
     * fields as they were last loaded or edited.
     */
    private UserInformation2 userInformation;
    /**
     * The request codes must differ from one another. onActivityResult tells the camera result
     * (CAMERA_REQUEST_CODE) apart from the picker result (QUADRAT_CHOOSE_IMAGE), and
     * onRequestPermissionsResult matches on PERMISSION_CAMERA_REQUEST_CODE.
     */
    private static final int CAMERA_REQUEST_CODE = 0x3;
    private static final int PERMISSION_CAMERA_REQUEST_CODE = 0X12;              //相机权限请求码
    private static final int QUADRAT_CHOOSE_IMAGE = 4;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upuser_data_layout);
        // Binding has to come before getUserData, because the fetch callback runs initData, which
        // writes into the bound views.
        ButterKnife.bind(this);
        setStatusBar();
        getUserData();
    }


    /**
     * Wraps the payload in UserInformation2, the type updateUser sends. On error only the error's
     * message is shown and userInformation stays null, so the edit rows ignore clicks.
     */
    private void getUserData() {
        Services.userService.getMyInformation().enqueue(new ListenerCallback<Response<UserInformation>>() {
            @Override
            public void onResponse(Response<UserInformation> payload) {
                userInformation = new UserInformation2();
                userInformation.setUserInformation(payload.getPayload());
                initData();
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                NetWorkErrorUtils.showToastOfNormalError(error);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {    //申请权限的响应
        // Picks up the camera flow that checkPermissionAndCamera started. An empty grantResults
        // array, as for a cancelled request, is treated as a denial.
        if (requestCode == PERMISSION_CAMERA_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ToastUtils.showShortToast("拍照权限被拒绝");
            }
        }
    }

    private void setStatusBar() {//设置状态栏
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        // Dark status-bar icons are tried first. If setStatusBarDarkTheme returns false, the bar
        // gets the color 0x55000000 instead, which is black at alpha 0x55 (85 of 255, about one
        // third opaque).
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    public static void launcher(Context context){
        Intent intent = new Intent(context,UpUserDataActivity.class);
        context.startActivity(intent);
    }


    /**
     * Runs only from the getMyInformation success callback. A sex value of 1 shows 男, and any
     * other value, including 2, shows 女. A null photo leaves the layout's default image in place.
     * Description and address longer than 10 characters are cut to their first 10 plus "..."; for
     * example, a 14-character address shows 10 characters and then "...". The full strings stay in
     * userInformation.
     */
    private void initData() {
        if (userInformation.getPhoto() != null) {
            ImageLoader.getInstance().displayImage(userInformation.getPhoto(), upuserPortrait);
        }
        upuserName.setText(userInformation.getRealName());
        if (userInformation.getSex() == 1) {
            upuserGender.setText("男");
        }else {
            upuserGender.setText("女");
        }
        upuserAddress.setText(userInformation.getAddress());
        upuserEmail.setText(userInformation.getEmail());
        if (userInformation.getDescription() != null && userInformation.getDescription().length() > 10) {
            upuserIntroduce.setText(userInformation.getDescription().substring(0, 10) + "...");
        } else {
            upuserIntroduce.setText(userInformation.getDescription());
        }
        if (userInformation.getAddress() != null && userInformation.getAddress().length() > 10) {
            upuserAddress.setText(userInformation.getAddress().substring(0, 10) + "...");
        } else {
            upuserAddress.setText(userInformation.getAddress());
        }
    }


    /**
     * Builds a new dialog on each call. name1 and listener1 go on the album row, and name2 and
     * listener2 go on the pictures row. The window is pinned to the bottom and spans the full
     * screen width.
     */
    private void setDialog(String name1, String name2, View.OnClickListener listener1, View.OnClickListener listener2) {
        dialog1 = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.bottom_dialog, null);
        TextView album = root.findViewById(R.id.bottom_dialog_album);
        TextView pictures = root.findViewById(R.id.bottom_dialog_pictures);
        album.setText(name1);
        pictures.setText(name2);
        album.setOnClickListener(listener1);               //绑定监听器
        pictures.setOnClickListener(listener2);
        dialog1.setContentView(root);
        Window dialogWindow = dialog1.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);                              //设置出现位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; //宽度
        // measure(0, 0) passes an UNSPECIFIED spec of size 0 in both directions, so the root
        // reports its natural height. The window height is then set to exactly fit the content.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();           //高度
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        dialog1.show();
    }


    /**
     * Places the dialog the same way setDialog does, but uses the text-entry layout. initView
     * fills that layout and sets dialogInput before the dialog is shown, so listener can read the
     * input.
     */
    private void setDialog2(String name1, int max, String name, View.OnClickListener listener) {
        dialog2 = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.bottom_dialog2, null);
        initView(root, name1, max, name, listener);
        dialog2.setContentView(root);
        Window dialogWindow = dialog2.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);                              //设置出现位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; //宽度
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();           //高度
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        dialog2.show();
    }


    /**
     * Prefills the input and the counter and sets the length limit. If name is longer than max, it
     * is cut; for example, with max 20 a 25-character name shows its first 20 characters and the
     * counter reads 20 against "/20". A null name shows an empty field and a counter of 0.
     */
    private void initView(View root, String name1, int max, String name, View.OnClickListener listener) {
        TextView textView = root.findViewById(R.id.bottom_dialog_title);
        TextView number = root.findViewById(R.id.bottom_dialog_number);
        TextView totalNumber = root.findViewById(R.id.bottom_dialog_total_number);
        TextView ok = root.findViewById(R.id.bottom_dialog_ok);
        dialogInput = root.findViewById(R.id.bottom_dialog_input);
        textView.setText(name1);
        totalNumber.setText("/" + max);
        if (name != null) {
            if (name.length() > max) {
                number.setText(max + "");
                dialogInput.setText(name.substring(0, max));
                // Puts the cursor at the end of the prefilled text so typing appends to it.
                dialogInput.setSelection(max);
            } else {
                number.setText(name.length() + "");
                dialogInput.setText(name);
                dialogInput.setSelection(name.length());
            }
        } else {
            number.setText("0");
            dialogInput.setText("");
        }
        // Caps typed or pasted text at max characters, so the counter never passes the total shown
        // beside it.
        dialogInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        dialogInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the counter equal to the current length after every edit, including
                // deletions.
                number.setText(s.toString().length() + "");
            }
        });
        ok.setOnClickListener(listener);
    }


    /**
     * The first row opens ChooseImageActivityV2 for a result, which is handled under
     * QUADRAT_CHOOSE_IMAGE. The second row goes through the camera permission check. Both rows
     * dismiss the dialog after starting their flow.
     */
    private void onPortrait() {                   //修改头像的响应
        setDialog("手机相册选择", "拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UpUserDataActivity.this, ChooseImageActivityV2.class);
                startActivityForResult(intent,QUADRAT_CHOOSE_IMAGE);
                dialog1.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissionAndCamera();
                dialog1.dismiss();
            }
        });
    }

    /**
     * Sets sex to 1 for 男 and 2 for 女, the same values initData reads. The label and the model
     * change before the save is sent.
     */
    private void onGender() {
        setDialog("男", "女", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upuserGender.setText("男");
                userInformation.setSex(1);
                dialog1.dismiss();
                upUserData();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upuserGender.setText("女");
                userInformation.setSex(2);
                dialog1.dismiss();
                upUserData();
            }
        });
    }

    /**
     * Sends the entire userInformation under its id. On success only a toast is shown and the
     * returned payload is not read. Every edit path ends here, including the portrait upload.
     */
    private void upUserData(){
        Services.userService.updateUser(userInformation.getId(),userInformation).enqueue(new ListenerCallback<Response<UserInformation2>>() {
            @Override
            public void onResponse(Response<UserInformation2> payload) {
                ToastUtils.showShortToast("修改成功");
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                NetWorkErrorUtils.showToastOfNormalError(error);
            }
        });
    }

    /**
     * With the permission already granted the camera opens at once. Otherwise the system request
     * is shown, and the flow continues in onRequestPermissionsResult.
     */
    private void checkPermissionAndCamera() {       //检查是否有相机权限并请求拍照
        int hasCameraPermission = ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.CAMERA);
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    PERMISSION_CAMERA_REQUEST_CODE);
        }
    }

    private void openCamera() {
        // No EXTRA_OUTPUT is given, so the camera returns its picture as a small Bitmap in the
        // "data" extra, which onActivityResult reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);          //拍照
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. A null Intent, such as from a cancelled capture, is skipped.
        if (requestCode == CAMERA_REQUEST_CODE) {         //拍照结果的响应，保存图片并给头像赋值
            if (data != null) {
                // A random UUID gives each new portrait its own file name, ending in "_src.jpg".
                String fileName = UUID.randomUUID().toString();
                try {
                    Bitmap bitmap = data.getParcelableExtra("data");
                    String path = FileUtils.saveFile(bitmap, FileUtils.getUserSrcDir(), fileName + "_src.jpg");
                    DataCenter.getInstance().setPortraitPath(path);
                    setPortraitImage(path);
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast("图片保存失败");
                }
            }
        }else if (requestCode == QUADRAT_CHOOSE_IMAGE) {
            // The picker returns a source file path in the "path" extra. The image is copied into
            // the user source directory under a new UUID name, and that copy is what gets
            // uploaded.
            if (data != null) {
                String fileName = UUID.randomUUID().toString();
                String dir = FileUtils.getUserSrcDir();
                String path = dir + "/" + fileName + "_src.jpg";
                FileUtils.copyLargeImage(data.getStringExtra("path"), path);
                DataCenter.getInstance().setPortraitPath(path);
                setPortraitImage(path);
            }
        }
    }

    /**
     * Uploads the file as one multipart part. For a file named abc_src.jpg the key becomes
     * multipartFile";filename="abc_src.jpg; when placed between the quotes of a part name, it
     * closes the name and adds a filename attribute. On success the local file is shown, the
     * returned photo id goes into fileId, and the profile is saved.
     */
    private void setPortraitImage(String path) {              //上传头像文件
        File file = new File(path);
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put(String.format("%s\";filename=\"%s", "multipartFile", file.getName()),
                RequestBody.create(MediaType.parse("image/*"), file));

        Services.fileService.upUserImage(requestBodyMap).enqueue(new ListenerCallback<Response<UpUserImage>>() {
            @Override
            public void onResponse(Response<UpUserImage> payload) {
                UpUserImage upUserImage = payload.getPayload();
                ImageLoader.getInstance().displayImage("file://" + path, upuserPortrait);
                userInformation.setFileId(upUserImage.getPhoto());
                upUserData();
            }

            @Override
            public void onErrorResponse(InvocationError error) {
                NetWorkErrorUtils.showToastOfNormalError(error);
            }
        });
    }

    /**
     * Each edit row returns early while userInformation is null, that is, before the profile has
     * loaded or after the load failed. The close control finishes without that check. Text limits
     * are 20 characters for the name, 100 for the address and the email, and 255 for the
     * introduction.
     */
    @OnClick({R.id.upuser_portrait_layout, R.id.upuser_name_layout, R.id.upuser_gender_layout, R.id.upuser_address_layout, R.id.upuser_closs, R.id.upuser_email_layout, R.id.upuser_introduce_layout})
    public void onViewClicked(View view) {                           //绑定所有控件的单击事件
        switch (view.getId()) {
            case R.id.upuser_portrait_layout:
                if (userInformation == null) {
                    return;
                }
                onPortrait();
                break;
            case R.id.upuser_name_layout:
                if (userInformation == null) {
                    return;
                }
                setDialog2("姓名", 20, userInformation.getRealName(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The input is trimmed, and an empty result is still saved as the new
                        // name.
                        String s = dialogInput.getText().toString().trim();
                        upuserName.setText(s);
                        userInformation.setRealName(s);
                        dialogInput.setText("");
                        // The new name is also written to DataCenter, next to the server save.
                        DataCenter.getInstance().setMyUserName(s);
                        dialog2.dismiss();
                        upUserData();
                    }
                });
                break;
            case R.id.upuser_gender_layout:
                if (userInformation == null) {
                    return;
                }
                onGender();
                break;
            case R.id.upuser_address_layout:
                if (userInformation == null) {
                    return;
                }
                setDialog2("地址", 100, userInformation.getAddress(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String s = dialogInput.getText().toString().trim();
                        upuserAddress.setText(s);
                        userInformation.setAddress(s);
                        dialogInput.setText("");
                        dialog2.dismiss();
                        upUserData();
                    }
                });
                break;
            case R.id.upuser_email_layout:
                if (userInformation == null) {
                    return;
                }
                setDialog2("邮箱", 100, userInformation.getEmail(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String s = dialogInput.getText().toString().trim();
                        upuserEmail.setText(s);
                        userInformation.setEmail(s);
                        dialogInput.setText("");
                        dialog2.dismiss();
                        upUserData();
                    }
                });
                break;
            case R.id.upuser_introduce_layout:
                if (userInformation == null) {
                    return;
                }
                setDialog2("个人简介", 255, userInformation.getDescription(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String s = dialogInput.getText().toString().trim();
                        // Uses the same 10-character cut as initData for the label. The full
                        // trimmed text goes to the model, DataCenter and the server.
                        if (s.length() > 10) {
                            upuserIntroduce.setText(s.substring(0, 10) + "...");
                        } else {
                            upuserIntroduce.setText(s);
                        }
                        userInformation.setDescription(s);
                        dialogInput.setText("");
                        dialog2.dismiss();
                        DataCenter.getInstance().setUserDescription(s);
                        upUserData();
                    }
                });
                break;
            case R.id.upuser_closs:
                finish();
                break;
        }
    }
}
