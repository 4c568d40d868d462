/*
 * Lists the user's messages in a RecyclerView and opens MessageDetailActivity for the tapped one.
 * init wires up the adapter and click listener. When a user is stored, init also starts a
 * MsgGetNetTask with the user name as unique id. The result comes back on the
 * MsgGetNetTask_getNewMsg bus tag and replaces both the fragment's list and the adapter's data.
 * Because the click handler reads the same messages field, a click position indexes the most
 * recently received list.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.MessageDetailActivity;
import com.ems.teamsun.tc.adapter.MessageRecyclerAdapter;
import com.ems.teamsun.tc.model.Message;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.net.MsgGetNetTask;
import com.ems.teamsun.tc.view.ItemClickSupport;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment {

    private RecyclerView msg_rv;
    private MessageRecyclerAdapter adapter;
    /**
     * Starts empty so the adapter built in init has a list before any messages arrive.
     */
    private List<Message> messages =new ArrayList<>();

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    @Override
    public int settingViewById() {
        return R.layout.fragment_message;
    }

    @Override
    public int settingTitleTextById() {
        return R.string.message;
    }

    @Override
    public void init() {
        msg_rv = (RecyclerView) getMainView().findViewById(R.id.msg_rv);
        msg_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MessageRecyclerAdapter(getActivity(), messages);
        msg_rv.setAdapter(adapter);
        ItemClickSupport.addTo(msg_rv)
                .setOnItemClickListener(oicl);
        // Without a stored user nothing is fetched, and the list stays empty.
        User user = User.getUser();
        if (user != null) {
            MsgGetNetTask mgnt = new MsgGetNetTask(getActivity(), true);
            mgnt.setUniqueId(user.getUserName());
            mgnt.execute();
        }
    }

    private ItemClickSupport.OnItemClickListener oicl = new ItemClickSupport.OnItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
            Intent intent = new Intent(getActivity(), MessageDetailActivity.class);

            // The position comes from the RecyclerView and indexes messages, which getNewMsg keeps
            // in step with the adapter. The chosen message travels as a Serializable extra under
            // the key "message".
            intent.putExtra("message", (Serializable) messages.get(position));
            startActivity(intent);
        }
    };


    /**
     * Both calls are needed: setMessages updates the list the click handler reads, and setData
     * updates the list that is displayed.
     */
    @Subscribe(tags = @Tag("MsgGetNetTask_getNewMsg"))
    public void getNewMsg(ArrayList<Message> messages) {
        setMessages(messages);
        adapter.setData(messages);
    }

    @Override
    public void close() {

    }
}
