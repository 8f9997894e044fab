/*
 * Shows the user's messages in a list reached through the route path shown, and opens a message's
 * link in a web page when it is tapped. initView sets up the top bar, the adapter and the empty
 * layout. initObserver puts successful results into the adapter. initData asks the view model to
 * load messages, and the result arrives through that observer.
 */
package com.ld.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ld.base.arch.base.android.BaseActivity;
import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.bean.MessageInfo;
import com.ld.mine.R;
import com.ld.mine.R2;
import com.ld.mine.adapter.MyMessageAdapter;
import com.ld.mine.viewmodel.MessageViewModel;
import com.ld.network.observer.CallbackStateLiveData;

import java.util.List;

@Route(path = "/module_mine/message")
public class MyMessageActivity extends BaseActivity<MessageViewModel> {
    @BindView(R2.id.rcy_message)
    public RecyclerView rcyMessage;

    @BindView(R2.id.top_bar)
    public TopBarLayout topBar;

    private MyMessageAdapter messageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.frag_my_message;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        topBar.setTitle(getString(R.string.message)).setTextSize(18f);
        // The back button finishes the activity directly.
        topBar.addBackButton().setOnClickListener(this::onBackClick);

        rcyMessage.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new MyMessageAdapter();
        rcyMessage.setAdapter(messageAdapter);

        // The empty layout is set up before any data arrives, so an empty list shows it from the
        // start.
        messageAdapter.setEmptyView(R.layout.item_empty_common, rcyMessage);
        messageAdapter.setOnItemClickListener(this::onMessageClick);
    }

    @Override
    public void initObserver() {
        getViewModel().getMessageLiveData().observeState(this, new CallbackStateLiveData.StateCallback<List<MessageInfo>>() {
            @Override
            public void onEmpty() {
                // An empty result sets the empty layout again without calling setNewData.
                messageAdapter.setEmptyView(R.layout.item_empty_common, rcyMessage);
            }

            @Override
            public void onSuccess(@Nullable List<MessageInfo> data) {
                messageAdapter.setNewData(data);
            }
        });
    }

    @Override
    public void initData() {
        getViewModel().loadMessages();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onMessageClick(BaseQuickAdapter adapter, View view, int position) {
        List<MessageInfo> messageInfos = messageAdapter.getData();
        // Does nothing when the adapter has no data.
        if (messageInfos == null || messageInfos.size() <= 0) {
            return;
        }
        MessageInfo messageInfo = messageInfos.get(position);
        // Messages without a link are ignored.
        if (messageInfo == null || TextUtils.isEmpty(messageInfo.msgLink)) {
            return;
        }
        // Opens the link under the details title, passing linkType as a string.
        LauncherArouterHelper.launchWeb(getString(R.string.details), messageInfo.msgLink, String.valueOf(messageInfo.linkType));
    }

    @Override
    @Nullable
    public View getToolbar() {
        return topBar;
    }
}
