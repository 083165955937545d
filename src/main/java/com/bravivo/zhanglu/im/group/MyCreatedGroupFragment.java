/*
 * Lists the groups the current user owns and opens a group's chat when a row is tapped. Each
 * onResume requests the joined-groups data, so the list refreshes whenever the fragment resumes,
 * and initData does nothing. The response moves the EmptyLayout through its loading, error,
 * no-data and hidden states and fills the adapter with the owner list. It then saves both the
 * joined and the owner lists locally through MyEaseGroup.
 */
package com.bravivo.zhanglu.im.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravivo.framework.http.RequestManager;
import com.bravivo.framework.http.callback.DefaultModelCallback;
import com.bravivo.framework.utils.EmptyUtils;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.GroupListAdapter;
import com.bravivo.zhanglu.base.BaseFragment;
import com.bravivo.zhanglu.greendao.helper.BaseDataHelper;
import com.bravivo.zhanglu.im.IMApi;
import com.bravivo.zhanglu.im.chat.ChatActivity;
import com.bravivo.zhanglu.im.model.IMGroupInfo;
import com.bravivo.zhanglu.im.model.IMJoinedGroupData;
import com.bravivo.zhanglu.im.model.MyEaseGroup;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class MyCreatedGroupFragment extends BaseFragment {

    private final String TAG = "MyCreatedGroupFragment";
    @BindView(R.id.mJoinGroupRcv)
    RecyclerView mJoinGroupRcv;
    @BindView(R.id.mEmptyLayout)
    EmptyLayout mEmptyLayout;

    private GroupListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_join_group_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mJoinGroupRcv.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; setNewData in the response fills it.
        mAdapter = new GroupListAdapter(null);
        mJoinGroupRcv.setAdapter(mAdapter);

        mJoinGroupRcv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Rows are the IMGroupInfo objects from the owner list given to setNewData. The
                // group id opens the group chat with the same arguments JoinGroupActivity uses.
                IMGroupInfo item = (IMGroupInfo) baseQuickAdapter.getItem(position);
                ChatActivity.startThis(getActivity(), item.getId(), 2);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        getJoinedGroupList();
    }

    private void getJoinedGroupList() {
        RequestManager.Builder builder = new RequestManager.Builder()
                .url(IMApi.URL)
                .systemCode(BaseDataHelper.getSystemCode())
                .methodName("GetJoinedChatgroups")
                .tag(TAG);

        builder.build().execute(new DefaultModelCallback<IMJoinedGroupData>(IMJoinedGroupData.class) {

            @Override
            public void onResponse(IMJoinedGroupData result, String code, String msg) {
                // A null result is treated like a network failure, and nothing is saved.
                if (result == null) {
                    mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
                    return;
                }

                List<IMGroupInfo> datas = result.getOwnerGroupList();
                // An empty or missing owner list shows the no-data state, but the response is
                // still saved below.
                if (EmptyUtils.isListEmpty(datas)) {
                    mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA, "没有创建的群组");
                } else {
                    mEmptyLayout.dismiss();
                    mAdapter.setNewData(result.getOwnerGroupList());
                }

                insertToDB(result);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
            }

            @Override
            public void onBefore(Request request, int id) {
                // The loading state shown before the request is replaced by the response or by the
                // failure handler.
                mEmptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_LOADING);
            }
        });
    }

    /**
     * Saves the joined list first, then the owner list. A group that appears in both lists is
     * passed to insertGroup twice.
     */
    private void insertToDB(IMJoinedGroupData result) {
        for (IMGroupInfo group : result.getJoinedGroupList()) {
            MyEaseGroup.insertGroup(toDBEntity(group));
        }

        for (IMGroupInfo group : result.getOwnerGroupList()) {
            MyEaseGroup.insertGroup(toDBEntity(group));
        }
    }

    /**
     * Copies only the id, member count, name, photo URL and public flag. Other IMGroupInfo fields,
     * such as the description and the member list, are not stored.
     */
    private MyEaseGroup toDBEntity(IMGroupInfo info) {
        MyEaseGroup entity = new MyEaseGroup();

        entity.setId(info.getId());
        entity.setCount(info.getAffiliations_count());
        entity.setGroupName(info.getName());
        entity.setGroupPhotoUrl(info.getGroupPhotoUrl());
        entity.setIsPublic(info.getIsPublic());

        return entity;
    }
}
