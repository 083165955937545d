/*
 * Shows a custom chat message whose content is carried in extension attributes, such as
 * construction, an accident, a toll station or a notice. The event type attribute picks the layout
 * in onInflateView and picks the icon and texts in onSetUpView, which fills the views looked up in
 * onFindViewById. After the texts are filled, a sent message shows its delivery state and a
 * received one-to-one message is acknowledged as read.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.exceptions.HyphenateException;

public class CustomChatRowEvent extends EaseChatRow{
    /**
     * Extension attribute keys read by this row; a missing string attribute reads as an empty
     * string and a missing event type reads as -1.
     */
    public static final String MSG_TYPE_EVENT = "msgTypeEvent";
    public static final String EXT_EVENT_TYPE = "extEventType";
    public static final String EXT_EVENT_TYPE_DESC = "extEventTypeDesc";
    public static final String EXT_EVENT_PILE = "extEventPile";
    public static final String EXT_EVENT_DIRECTION = "extEventDirection";
    public static final String EXT_STATION_NAME = "extStationName";
    public static final String EXT_TOLL_TYPE = "extTollType";

    private TextView tvEventType;
    private TextView tvPile;
    private TextView tvDirection;
    private ImageView ivEventType;

    public CustomChatRowEvent(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Type 9, a notice, gets its own pair of layouts; every other value, including the -1
        // returned when the attribute is absent, uses the event layouts. The message direction
        // picks the receive or send variant.
        int intAttribute = message.getIntAttribute(EXT_EVENT_TYPE, -1);
        if(intAttribute == 9){
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.custom_row_receiver_notice_event : R.layout.custom_row_send_notice_event,this);
        }else {
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.custom_row_receiver_event : R.layout.custom_row_send_event,this);
        }
    }

    @Override
    protected void onFindViewById() {
        ivEventType = (ImageView) findViewById(R.id.iv_event_type);
        tvEventType = (TextView) findViewById(R.id.tv_event_type);
        tvPile = (TextView) findViewById(R.id.tv_pile);
        tvDirection = (TextView) findViewById(R.id.tv_direction);

    }

    @Override
    protected void onUpdateView() {
        // Refreshes the whole list through the adapter rather than only this row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {

    }

    @Override
    protected void onSetUpView() {
        // Every attribute is read up front with an empty-string default, so a missing one shows
        // blank text instead of failing.
        String extEventTypeDesc = message.getStringAttribute(EXT_EVENT_TYPE_DESC, "");
        String extEventPile = message.getStringAttribute(EXT_EVENT_PILE, "");
        String extEventDirection = message.getStringAttribute(EXT_EVENT_DIRECTION, "");
        String extStationName = message.getStringAttribute(EXT_STATION_NAME, "");
        String extTollType = message.getStringAttribute(EXT_TOLL_TYPE, "");
        int intAttribute = message.getIntAttribute(EXT_EVENT_TYPE, -1);
        // A type that matches no case, including -1, sets nothing and leaves the layout's own
        // contents, and the status handling below still runs.
        switch (intAttribute) {
            case 1://施工
                ivEventType.setImageResource(R.drawable.ic_construction);
                tvEventType.setText(extEventTypeDesc);
                tvPile.setText(extEventPile);
                tvDirection.setText(extEventDirection);
                tvDirection.setVisibility(View.VISIBLE);
                break;
            case 2://事故
                ivEventType.setImageResource(R.drawable.ic_accident);
                tvEventType.setText(extEventTypeDesc);
                tvPile.setText(extEventPile);
                tvDirection.setText(extEventDirection);
                tvDirection.setVisibility(View.VISIBLE);
                break;
            // Toll stations swap the fields: the station name goes into the pile view, the toll
            // type into the title, and the direction view is hidden.
            case 3://收费站
                ivEventType.setImageResource(R.drawable.ic_toll_station);
                tvPile.setText(extStationName);
                tvEventType.setText(extTollType);
                tvDirection.setVisibility(View.GONE);
                break;
            // Service areas use the station name as the title and leave both the text and the
            // visibility of the direction view untouched.
            case 4://服务区
                ivEventType.setImageResource(R.drawable.ic_service_area);
                tvEventType.setText(extStationName);
                tvPile.setText(extEventPile);
                break;
            // Fills the same fields as the service area case but shows the toll station icon.
            case 5:
                ivEventType.setImageResource(R.drawable.ic_toll_station);
                tvEventType.setText(extStationName);
                tvPile.setText(extEventPile);
                break;
            case 6://枪机
                ivEventType.setImageResource(R.drawable.ic_facility_camera_single);
                // Shows the fixed camera label when no station name was sent.
                if(TextUtils.isEmpty(extStationName)){
                    tvEventType.setText("摄像枪");
                }else {
                    tvEventType.setText(extStationName);
                }
                tvPile.setText(extEventPile);
                tvDirection.setText(extEventDirection);
                tvDirection.setVisibility(View.VISIBLE);
                break;
            // The notice layout is inflated for this type, so no icon is set; the description is
            // shown after a publisher label.
            case 9://公告
                tvEventType.setText("发布人：" + extEventTypeDesc);
                tvPile.setText(extEventPile);
                tvDirection.setText(extEventDirection);
                break;
            case 10://其他
                ivEventType.setImageResource(R.drawable.ic_other_event);
                tvEventType.setText(extEventTypeDesc);
                tvPile.setText(extEventPile);
                tvDirection.setText(extEventDirection);
                tvDirection.setVisibility(View.VISIBLE);
                break;

        }
        // Runs for every event type, after the texts are filled.
        handleTextMessage();
    }

    private void handleTextMessage() {
        if (message.direct() == EMMessage.Direct.SEND) {
            // Sets the base class's send callback, then maps the status onto the two indicators:
            // CREATE and FAIL show the status view, INPROGRESS shows only the progress bar, and
            // SUCCESS hides both.
            setMessageSendCallback();
            switch (message.status()) {
                case CREATE:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            // Only an unacknowledged one-to-one message sends a read receipt, never a group
            // message; a failed receipt is only printed and leaves the row unchanged.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
