/*
 * Builds one row of an event form whose layout is chosen by an XML form-type attribute. The
 * two-argument constructor reads the styled attributes into fields, then init inflates a shared
 * card layout and adds one child layout for that type into the card container. The child layout
 * can be a text row, an edit box, a pile pair, radio buttons, checkboxes or a photo grid.
 * handleCommon then applies the required-mark and hint-colour settings common to all types. Public
 * getters and setters expose whichever views the chosen type created, and the other view fields
 * stay null. Only the constructor that takes attributes calls init, so views exist only for items
 * created with attributes.
 */
package com.bravivo.zhanglu.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.FormPhotoAdapter;
import com.bravivo.zhanglu.model.event.EventEditMedia;
import com.bravivo.zhanglu.widget.photoview.ImageAndVideoBrowseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class EventFormItem extends FrameLayout {
    private TextView tvItemTitle;  //标题
    private TextView tvItemContent;
    private ImageView ivRight;
    private EditText etItemContent;
    private EditText etPile;  //桩号
    private EditText etPileDist; //横桩号
    private TextView tvRightText;
    /**
     * The photo adapter and footer are created only by the photo type, and setPhotoList relies on
     * both.
     */
    private FormPhotoAdapter mPhotoAdapter;
    private RecyclerView rcvImg;
    private View mFooter;

    private Context mContext;

    private String mItemTitle, mItemContent;
    private int itemRightImg;
    /**
     * Holds a string-array resource id that labels the options for both the radio and checkbox
     * types; 0 means no options are built.
     */
    private int itemRadioArray; //选项数组
    private RadioGroup radioGroup;  //单选group
    private List<RadioButton> mRadioButtonList;
    private List<CheckBox> mCheckBoxList;
    /**
     * A value of 0 leaves the layout's input type untouched; 1 to 4 match the EDIT_TYPE constants
     * applied in editSetting.
     */
    private int mEditType;
    /**
     * Maximum input length for the edit box; 0 means no length filter is installed.
     */
    private int mEditLength;
    private String mRightTextContent, mHint;
    private FrameLayout mCardContainer;
    /**
     * Value passed to the listener when the photo footer is clicked; 0 disables that click.
     */
    private int mImgVideo;
    private int mFormType;
    private boolean isMustInput;
    /**
     * The list last given to setPhotoList, handed to the browse screen when a photo is tapped.
     */
    private List<EventEditMedia> mFilePathList;

    public static final int FORM_TYPE_TEXT_TEXT_IMG = 1;  //左标题-中间文本-右侧图片
    public static final int FORM_TYPE_TEXT_TEXT_TEXT = 2;  //左标题-中间文本-右侧文本
    public static final int FORM_TYPE_TEXT_EDIT_IMG = 3;  //左标题-中间编辑框-右侧图片
    public static final int FORM_TYPE_TEXT_EDIT_TEXT = 4;  //左标题-中间编辑框-右侧文本
    public static final int FORM_TYPE_TEXT_DESC = 5;  //左标题-上方描述-下方编辑框
    public static final int FORM_TYPE_TEXT_PHOTO = 6; //带照片选择
    public static final int FORM_TYPE_TEXT_RADIO_GROUP = 7; //左标题-单选组
    public static final int FORM_TYPE_TEXT_CHECK_BOX = 8; //左标题-复选框
    public static final int FORM_TYPE_TEXT_PILE = 9; //桩号-横桩号


    public static final int EDIT_TYPE_TEXT = 1;
    public static final int EDIT_TYPE_PHONE = 2;
    public static final int EDIT_TYPE_NUMBER = 3;
    public static final int EDIT_TYPE_DECIMAL = 4;

    /**
     * Called from the photo footer click with the mImgVideo attribute value, so the host can start
     * picking images or video.
     */
    public interface OnFormItemImgVideoListener {
        void onImgVideoClick(int imgVideo);
    }

    private OnFormItemImgVideoListener mOnFormItemImgVideoListener;

    public void setOnFormItemImgVideoListener(OnFormItemImgVideoListener onSelfImgVideoListener) {
        this.mOnFormItemImgVideoListener = onSelfImgVideoListener;
    }

    public EventFormItem(@NonNull Context context) {
        super(context);
    }

    public EventFormItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by position in the styleable array; missing values fall back to null
        // or 0, except the form type, which defaults to 1.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EventFormItem);
        mItemTitle = ta.getString(1);
        mItemContent = ta.getString(2); //中间显示的文本
        itemRightImg = ta.getResourceId(3, 0);
        itemRadioArray = ta.getResourceId(4, 0);
        mEditType = ta.getInt(5, 0);
        mEditLength = ta.getInt(6, 0);
        mImgVideo = ta.getInt(11, 0);
        mRightTextContent = ta.getString(8);
        mHint = ta.getString(9);
        mFormType = ta.getInt(0, FORM_TYPE_TEXT_TEXT_IMG); //默认左右模式
        isMustInput = ta.getBoolean(10, false);
        // The array is recycled before init, which is safe because init reads only the fields
        // copied out above.
        ta.recycle();
        init(context);

    }

    public EventFormItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //初始化
    private void init(Context context) {
        this.mContext = context;
        // Passing this with attachToRoot true makes the shared card layout a child of this
        // FrameLayout, so cardContainer can be found inside it.
        LayoutInflater.from(context).inflate(R.layout.widget_event_form_item, this, true);
        mCardContainer = (FrameLayout) findViewById(R.id.cardContainer);

        View childView = null;
        // Types 1 and 2 share one loader and therefore one layout; an unknown type leaves
        // childView null, so nothing is added and handleCommon is skipped.
        switch (mFormType) {

            case FORM_TYPE_TEXT_PILE:
                childView = loadFormTypeTextPile(context);
                break;

            case FORM_TYPE_TEXT_RADIO_GROUP:
                childView = loadFormTypeTextRadioGroup(context);
                break;

            case FORM_TYPE_TEXT_CHECK_BOX:
                childView = loadFormTypeTextCheckBox(context);
                break;

            case FORM_TYPE_TEXT_PHOTO:
                childView = loadFormTypeTextPhoto(context);
                break;

            case FORM_TYPE_TEXT_TEXT_IMG:
            case FORM_TYPE_TEXT_TEXT_TEXT:
                childView = loadFormTypeTextTextImg(context);
                break;

            case FORM_TYPE_TEXT_EDIT_IMG:
                childView = loadFormTypeTextEditImg(context);
                break;

            case FORM_TYPE_TEXT_EDIT_TEXT:
                childView = loadFormTypeTextEditText(context);
                break;

            case FORM_TYPE_TEXT_DESC:
                childView = loadFormTypeTextDesc(context);
                break;

        }

        if (childView != null) {
            //处理公共问题
            handleCommon(childView);
        }

    }

    //公共设置
    private void handleCommon(View childView) {
        //是否必填项
        TextView tvMust = (TextView) childView.findViewById(R.id.tvMust);
        // INVISIBLE rather than GONE keeps the mark's space, so titles line up whether or not the
        // field is required.
        if (tvMust != null) {
            if (isMustInput) {
                tvMust.setVisibility(VISIBLE);
            } else {
                tvMust.setVisibility(INVISIBLE);
            }
        }

        //并非所有表单类型都有 tvItemContent 与 etItemContent，先判空
        if (tvItemContent != null) {
            // These calls run after editSetting, so the skin-aware hint colour replaces the plain
            // resource colour editSetting may have set.
            tvItemContent.setHintTextColor(SkinCompatResources.getColor(mContext, R.color.form_hint_color));
        }
        if (etItemContent != null) {
            etItemContent.setHintTextColor(SkinCompatResources.getColor(mContext, R.color.form_hint_color));
        }


    }

    private View loadFormTypeTextEditImg(Context context) {
        // Inflating with a null parent and then calling addView means the child root's XML layout_
        // parameters are not applied.
        View childView = LayoutInflater.from(context).inflate(R.layout.form_text_edit_img, null);
        tvItemTitle = (TextView) childView.findViewById(R.id.tvItemTitle);
        etItemContent = (EditText) childView.findViewById(R.id.etItemContent);
        ivRight = (ImageView) childView.findViewById(R.id.ivRight);

        tvItemTitle.setText(mItemTitle);

        // editSetting works on etItemContent, so it must run after that field is assigned above.
        editSetting();

        // Without a right-image attribute the icon is hidden, so no empty image takes space.
        if (itemRightImg != 0) {
            ivRight.setImageResource(itemRightImg);
        } else {
            ivRight.setVisibility(GONE);
        }
        mCardContainer.addView(childView);
        return childView;
    }


    /**
     * This type leaves etItemContent and tvItemContent null; callers read the two pile fields
     * through getEtPile and getEtPileDist.
     */
    private View loadFormTypeTextPile(Context context) {
        View childView = LayoutInflater.from(context).inflate(R.layout.form_text_pile, null);
        etPile = (EditText) childView.findViewById(R.id.etPile);
        etPileDist = (EditText) childView.findViewById(R.id.etPileDist);
        tvItemTitle = (TextView) childView.findViewById(R.id.tvItemTitle);

        tvItemTitle.setText(mItemTitle);

        mCardContainer.addView(childView);
        return childView;
    }


    //单选框
    private View loadFormTypeTextRadioGroup(Context context) {
        View childView = LayoutInflater.from(context).inflate(R.layout.form_text_radio_group, null);
        radioGroup = (RadioGroup) childView.findViewById(R.id.radioGroup);
        tvItemTitle = (TextView) childView.findViewById(R.id.tvItemTitle);

        tvItemTitle.setText(mItemTitle);
        mRadioButtonList = new ArrayList<>();
        // Each button is tagged with its array index, and the left margin is 20 px for the first
        // button and 40 px for each later one. For three options that gives margins of 20, 40 and
        // 40.
        if (itemRadioArray != 0) {
            String[] array = context.getResources().getStringArray(itemRadioArray);
            for (int i = 0; i < array.length; i++) {
                RadioButton radioButton = getRadioButton(i, array[i], context);
                //每个按钮使用各自的布局参数，避免边距被后面的按钮覆盖
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    params.setMargins(20, 0, 0, 0);
                } else {
                    params.setMargins(40, 0, 0, 0);
                }
                radioGroup.addView(radioButton, params);
                mRadioButtonList.add(radioButton);
            }
        }
        mCardContainer.addView(childView);
        return childView;
    }

    //复选框
    private View loadFormTypeTextCheckBox(Context context) {
        View childView = LayoutInflater.from(context).inflate(R.layout.form_text_check_box, null);
        LinearLayout layoutCheckBoxContainer = (LinearLayout) childView.findViewById(R.id.layoutCheckBoxContainer);
        tvItemTitle = (TextView) childView.findViewById(R.id.tvItemTitle);

        tvItemTitle.setText(mItemTitle);


        mCheckBoxList = new ArrayList<>();
        // The checkboxes reuse the radio-array attribute for their labels and are added with
        // default layout params, stacked in the layout's container.
        if (itemRadioArray != 0) {
            String[] array = context.getResources().getStringArray(itemRadioArray);
            for (int i = 0; i < array.length; i++) {
                CheckBox checkBox = getCheckBox(i, array[i], context);

                layoutCheckBoxContainer.addView(checkBox);
                mCheckBoxList.add(checkBox);
            }
        }
        mCardContainer.addView(childView);
        return childView;
    }

    //左标题-编辑框-右侧文本
    private View loadFormTypeTextEditText(Context context) {
        View childView = LayoutInflater.from(context).inflate(R.layout.form_text_edit_text, null);
        // Views with different ids are stored in the shared title and content fields, so the same
        // getters work across types.
        tvItemTitle = (TextView) childView.findViewById(R.id.tvRightTextTitle);
        etItemContent = (EditText) childView.findViewById(R.id.etRightTextContent);
        tvRightText = (TextView) childView.findViewById(R.id.tvRightText);

        tvItemTitle.setText(mItemTitle);
        tvRightText.setText(mRightTextContent);

        editSetting();

        mCardContainer.addView(childView);
        return childView;
    }

    //描述类型
    private View loadFormTypeTextDesc(Context context) {
        View childView = LayoutInflater.from(context).inflate(R.layout.form_text_desc, null);
        tvItemTitle = (TextView) childView.findViewById(R.id.tvDescTitle);
        etItemContent = (EditText) childView.findViewById(R.id.etDescContent);

        tvItemTitle.setText(mItemTitle);

        editSetting();

        mCardContainer.addView(childView);
        return childView;
    }

    //左右型
    private View loadFormTypeTextTextImg(Context context) {
        View childView = LayoutInflater.from(context).inflate(R.layout.form_text_text_img, null);
        tvItemTitle = (TextView) childView.findViewById(R.id.tvItemTitle);
        tvItemContent = (TextView) childView.findViewById(R.id.tvItemContent);
        ivRight = (ImageView) childView.findViewById(R.id.ivRight);

        tvItemTitle.setText(mItemTitle);
        // The content attribute is shown as a hint, not as text, so getTvItemContentText returns
        // empty until setItemContent is called.
        tvItemContent.setHint(mItemContent);

        if (itemRightImg != 0) {
            ivRight.setImageResource(itemRightImg);
        } else {
            ivRight.setVisibility(GONE);
        }
        mCardContainer.addView(childView);
        return childView;
    }

    //图片列表展示
    private View loadFormTypeTextPhoto(final Context context) {
        View childView = LayoutInflater.from(context).inflate(R.layout.form_text_photo, null);
        tvItemTitle = (TextView) childView.findViewById(R.id.tvItemTitle);
        rcvImg = (RecyclerView) childView.findViewById(R.id.rcvImg);

        // An empty title attribute leaves whatever text the photo layout already defines.
        if (!TextUtils.isEmpty(mItemTitle)) {
            tvItemTitle.setText(mItemTitle);
        }
        //设置图片列表与添加按钮
        rcvImg.setLayoutManager(new GridLayoutManager(context, 3));
        // The adapter starts with no data; setPhotoList supplies the items later.
        mPhotoAdapter = new FormPhotoAdapter(R.layout.item_form_photo, null);
        mFooter = LayoutInflater.from(context).inflate(R.layout.item_form_photo_footer, null);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is ignored unless an image/video mode attribute is set and a listener
                // is registered.
                if (mImgVideo != 0 && mOnFormItemImgVideoListener != null) {
                    mOnFormItemImgVideoListener.onImgVideoClick(mImgVideo);
                }
            }
        });
        mPhotoAdapter.addFooterView(mFooter, 0, LinearLayout.VERTICAL);
        // Flow mode lets the add button take one grid cell after the last photo, instead of a full
        // row.
        mPhotoAdapter.setFooterViewAsFlow(true);
        rcvImg.addItemDecoration(mPhotoAdapter.setItemDecoration(getResources().getDimensionPixelSize(R.dimen.px_20)));
        rcvImg.setAdapter(mPhotoAdapter);

        mPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The context must be an Activity and the list passed to setPhotoList must be an
                // ArrayList, because both are cast here. The footer comes after the items, so
                // position indexes mFilePathList directly.
                ImageAndVideoBrowseActivity.startActivity((Activity) context, (ArrayList) mFilePathList, position, true, false);
            }
        });


        mCardContainer.addView(childView);
        return childView;
    }

    /**
     * setFilters replaces any filters from the layout; a length attribute of 11, for example, caps
     * input at 11 characters.
     */
    private void editSetting() {
        if (mEditLength != 0) {
            etItemContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mEditLength)});
        }
        if (!TextUtils.isEmpty(mHint)) {
            etItemContent.setHint(mHint);
            etItemContent.setHintTextColor(getResources().getColor(R.color.form_hint_color));
        }
        if (mEditType != 0) {
            switch (mEditType) {
                // 0表示无特殊限制、 1文字、 2手机号、 3数字、 4小数
                case EDIT_TYPE_TEXT:
                    etItemContent.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;

                case EDIT_TYPE_PHONE:
                    etItemContent.setInputType(InputType.TYPE_CLASS_PHONE);
                    break;

                case EDIT_TYPE_NUMBER:
                    etItemContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;

                case EDIT_TYPE_DECIMAL:
                    // The decimal flag is OR-ed onto the number class, so a decimal point is
                    // allowed along with digits.
                    etItemContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    break;
            }
        }
    }

    private CheckBox getCheckBox(int i, String s, Context context) {
        CheckBox button = (CheckBox) LayoutInflater.from(context).inflate(R.layout.common_checkbox, null);
        // The tag stores the option's index, so callers can map a checked box back to its array
        // entry.
        button.setTag(i);
        button.setText(s);
        return button;
    }

    private RadioButton getRadioButton(int i, String x, Context context) {
        RadioButton button = (RadioButton) LayoutInflater.from(context).inflate(R.layout.common_radiobutton, null);
        button.setTag(i);
        button.setText(x);
        return button;
    }

    public TextView getItemTitleView() {
        return tvItemTitle;
    }

    /**
     * Each text getter and setter below works only when the form type created that view. Content
     * views exist only for types 1 and 2, and edit views only for types 3, 4 and 5; otherwise the
     * call throws a NullPointerException.
     */
    public String getTvItemTitle() {
        return tvItemTitle.getText().toString();
    }

    public void setItemTitle(String s) {
        tvItemTitle.setText(s);
    }

    public String getEtItemContent() {
        return etItemContent.getText().toString();
    }

    public EditText getEtItemContentView() {
        return etItemContent;
    }

    public void setEtItemContent(String s) {
        etItemContent.setText(s);
    }

    public String getTvItemContentText() {
        return tvItemContent.getText().toString();
    }

    public TextView getTvItemContent() {
        return tvItemContent;
    }


    public void setItemContent(String s) {
        tvItemContent.setText(s);
    }

    public EditText getEtPile() {
        return etPile;
    }

    public EditText getEtPileDist() {
        return etPileDist;
    }


    public List<RadioButton> getRadioButtonList() {
        return mRadioButtonList;
    }

    public List<CheckBox> getCheckBoxList() {
        return mCheckBoxList;
    }

    public TextView getTvRightText() {
        return tvRightText;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public void setRadioButtonArray(int radioButtonArray) {
        // Converts a string-array resource into a list and rebuilds the radio buttons from it.
        String[] team = mContext.getResources().getStringArray(radioButtonArray);
        List<String> list = Arrays.asList(team);
        setRadioButtonList(list);
    }

    public void setRadioButtonList(List<String> nameList) {
        // A null or empty list returns early and leaves the existing buttons and list untouched.
        if (nameList == null || nameList.size() == 0) {
            return;
        }
        if (mRadioButtonList == null) {
            mRadioButtonList = new ArrayList<>();
        } else {
            mRadioButtonList.clear();
        }
        // The list has already been cleared here. If the group is missing, nothing is added.
        if (radioGroup == null) {
            return;
        }
        // All earlier buttons are removed, and the new ones are tagged from 0 and added without
        // the margins used by the initial build.
        radioGroup.removeAllViews();
        for (int i = 0; i < nameList.size(); i++) {
            RadioButton radioButton = getRadioButton(i, nameList.get(i), mContext);
            radioGroup.addView(radioButton);
            mRadioButtonList.add(radioButton);
        }
    }

//------图片拍照视频相关--------------
    /**
     * @param size 最大可选数量，不大于0时默认6
     */
    public int setMaxPhotoSelectedNum(int size) {
        // Nothing is stored; the method only returns size when it is positive and 6 otherwise.
        if (size > 0) {
            return size;
        } else {
            return 6;
        }

    }

    //刷新照片列表与控制是否显示添加按钮
    public void setPhotoList(List<EventEditMedia> filePathList) {

        this.mFilePathList = filePathList;
        // Called with 0, the limit is 6, so the add button hides only when exactly six items are
        // present. The list must be non-null, and the item must be the photo type so that mFooter
        // and mPhotoAdapter exist.
        if (filePathList.size() == setMaxPhotoSelectedNum(0)) {
            mFooter.setVisibility(GONE);
        } else {
            mFooter.setVisibility(VISIBLE);
        }
        // setNewData replaces the adapter's items with this list, so taps index the same list held
        // in mFilePathList.
        mPhotoAdapter.setNewData(filePathList);
    }

    public void setItemSelect(boolean isSel) {

        // Types without a right image leave ivRight null, so the call does nothing for them.
        if (ivRight == null) {
            return;
        }
        if (isSel) {
            // A selected item shows the down arrow and an unselected one shows the up arrow.
            ivRight.setImageResource(R.drawable.common_arrow_down);
        } else {
            ivRight.setImageResource(R.drawable.common_arrow_up);
        }

    }
}
