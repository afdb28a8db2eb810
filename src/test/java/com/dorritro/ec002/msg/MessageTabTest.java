/*
 * Signs in, starts MainActivity and switches to its message tab, then checks what messages posted
 * to the account server produce: per-type unread counts, list order, opening a detail, mark all
 * read and paging. openTab waits until the first list has data and then calls settle, so each test
 * starts once the loads the tab began have answered. list finds a type's MessageListFragment by
 * its child-fragment tag, and count reads the number a type tab shows, or null when none is
 * visible.
 */
package com.dorritro.ec002.msg;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.ec002.common.ui.adapter.VpFragmentAdapter;
import com.dorritro.ec002.msg.databinding.MessageTabCustomLayoutBinding;
import com.dorritro.ec002.msg.ui.frag.MainMessageFragment;
import com.dorritro.ec002.msg.ui.frag.MessageListFragment;
import com.dorritro.ec002.testing.StandInTestBase;
import com.dorritro.ec002.ui.act.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The message tab of the main screen: its type tabs with unread counts, the lists, mark all read. */
public class MessageTabTest extends StandInTestBase {

    private MainMessageFragment openTab() throws Exception {
        signIn();
        MainActivity main = startedActivity();
        await(() -> main.getBinding().lvpMainFrag.getAdapter() != null);
        main.getBinding().tabMainMsg.performClick();
        // The message tab is taken as the second fragment of the main pager's adapter.
        MainMessageFragment tab = (MainMessageFragment) ((VpFragmentAdapter) main.getBinding().lvpMainFrag.getAdapter()).getFragmentList().get(1);
        // Each part is checked in order, so a missing fragment or adapter makes the wait go on
        // instead of throwing.
        await(() -> list(tab, 0) != null && list(tab, 0).getAdapter() != null && !list(tab, 0).getAdapter().getData().isEmpty());
        settle();
        return tab;
    }

    /**
     * Waits, as a user does, until the loads the tab started (the list again and the counts, on resume) have
     * answered: until the account server has had no request for half a second. An answer still on its way
     * could otherwise land after the answer to a later tap.
     */
    private void settle() {
        // Each round notes the request count, waits half a second and repeats while the count
        // changed; counts 5 then 7 start another round, while 7 then 7 end it.
        int seen;
        do {
            seen = account.requestCount();
            long end = System.currentTimeMillis() + 500;
            // The condition turns true only once the half-second has passed, so await serves here
            // as a plain wait.
            await(() -> System.currentTimeMillis() >= end);
        } while (seen != account.requestCount());
    }

    @Test
    public void tabsCountUnreadAndListTheirMessages() throws Exception {
        String first = account.postMessage(EMAIL, 1004, "Charging finished", "11.2 kWh in 2 h");
        account.postMessage(EMAIL, 1004, "Charging started", "Plugged in at 18:02");
        account.postMessage(EMAIL, 1002, "Winter offer", "Cheaper nights");
        account.postMessage(EMAIL, 1003, "Terms updated", "Read the new terms");
        MainMessageFragment tab = openTab();

        // The two type-1004 messages give tab 0 a count of 2, and the 1002 and 1003 messages give
        // tabs 1 and 2 one each.
        await(() -> "2".equals(count(tab, 0)) && "1".equals(count(tab, 1)) && "1".equals(count(tab, 2)));
        MessageListFragment service = list(tab, 0);
        assertEquals(2, service.getAdapter().getData().size());
        // Newest first: Charging started, posted second, is at index 0, so row 1 below is the
        // first message posted.
        assertEquals("Charging started", service.getAdapter().getData().get(0).getTitle());

        RecyclerView rows = service.getRecyclerView();
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals("com.dorritro.ec002.msg.ui.act.MessageDetailActivity", detail.getComponent().getClassName());
        // The detail is started with the num that postMessage returned for first in its Bundle
        // extra.
        assertEquals(first, detail.getStringExtra("Bundle"));
    }

    @Test
    public void markAllReadClearsTheCountsAndTheBadge() throws Exception {
        account.postMessage(EMAIL, 1004, "Charging finished", "11.2 kWh in 2 h");
        account.postMessage(EMAIL, 1001, "Welcome", "Your account is ready");
        MainMessageFragment tab = openTab();
        MainActivity main = (MainActivity) tab.getActivity();
        View badge = main.getBinding().tabMainMsg.findViewById(com.dorritro.ec002.lib_base.R.id.IconTextLayout_unRead_text);
        // Before clearing, the main screen's badge is visible and tab 0 counts 1.
        await(() -> badge.getVisibility() == View.VISIBLE && "1".equals(count(tab, 0)));

        tab.getBinding().ivClearMsg.performClick();

        // Mark all read must hide the counts of tabs 0 and 2 and the badge together.
        await(() -> count(tab, 0) == null && count(tab, 2) == null && badge.getVisibility() == View.GONE);
        // The list reloads with its first message now showing isRead 1.
        await(() -> list(tab, 0).getAdapter().getData().get(0).getIsRead() == 1);
    }

    @Test
    public void moreMessagesLoadPageByPage() throws Exception {
        for (int i = 1; i <= 12; i++) {
            account.postMessage(EMAIL, 1004, "Session " + i, "Charged " + i + " kWh");
        }
        MainMessageFragment tab = openTab();
        MessageListFragment service = list(tab, 0);
        // Twelve messages are posted but ten show, so the first page holds ten.
        assertEquals(10, service.getAdapter().getData().size());

        // once the refresh header has closed, scrolling to the end loads the next page
        await(() -> {
            // Each pass advances the main looper by one second so the refresh header can close,
            // then scrolls far past the end to request the next page.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            service.getRecyclerView().scrollBy(0, 100000);
            return service.getAdapter().getData().size() == 12;
        });
        // Session 1, posted first, is the oldest and so lands last, at index 11, after the second
        // page of two.
        assertEquals("Session 1", service.getAdapter().getData().get(11).getTitle());
    }

    private static MessageListFragment list(MainMessageFragment tab, int position) {
        // A type's list is found by the tag f followed by its tab position.
        return (MessageListFragment) tab.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    /** The unread count a type tab shows, or null when it shows none. */
    private static String count(MainMessageFragment tab, int position) {
        View custom = tab.getBinding().msgTabLayout.getTabAt(position).getCustomView();
        MessageTabCustomLayoutBinding binding = MessageTabCustomLayoutBinding.bind(custom);
        return binding.tvMessageCount.getVisibility() == View.VISIBLE ? binding.tvMessageCount.getText().toString() : null;
    }
}
