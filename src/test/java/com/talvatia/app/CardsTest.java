/*
 * Covers binding and removing bank cards, plus the VIP and real-name forms reached from the
 * account screen. Tests read activity fields such as etMobile, listCard, dialog and btnMain
 * directly, and pass results between activities with returnResult, as Android would deliver them
 * to the caller. Every test starts from a user with a pay password, and adding a card finishes
 * with an SMS step whose code smsCode supplies. cardIds reads the adapter rather than the laid-out
 * views, and delete runs the whole edit-mode sequence up to the confirm button.
 */
package com.talvatia.app;

import static com.talvatia.app.TestSupport.ID_CARD;
import static com.talvatia.app.TestSupport.NAME;
import static com.talvatia.app.TestSupport.bindCard;
import static com.talvatia.app.TestSupport.click;
import static com.talvatia.app.TestSupport.newUserWithPayPassword;
import static com.talvatia.app.TestSupport.returnResult;
import static com.talvatia.app.TestSupport.smsCode;
import static com.talvatia.app.TestSupport.startActivity;
import static com.talvatia.app.TestSupport.text;
import static com.talvatia.app.TestSupport.topUp;
import static com.talvatia.app.TestSupport.waitFor;
import static com.talvatia.app.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;

import com.talvatia.app.table.Card;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Bank cards (add, delete) and the account screen's VIP and real-name forms. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    /**
     * One application object serves as the context for every explicit intent these tests build.
     */
    private final GoldApp app = (GoldApp) RuntimeEnvironment.getApplication();

    @Test
    public void addACardInTwoStepsAfterPickingItsBank() {
        String mobile = newUserWithPayPassword();
        CardAddActivity add = startActivity(new Intent(app, CardAddActivity.class));
        // The add form comes pre-filled with the account's mobile.
        assertEquals(mobile, add.etMobile.getText().toString());
        click(add.tvBank);
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        // The bank field starts the picker for a result with request code 10000; the same intent
        // goes back to returnResult later, so the request code matches.
        assertEquals(10000, pick.requestCode);

        BankPickActivity banks = startActivity(pick.intent);
        // The bank list loads asynchronously, so its five entries are awaited before the scan.
        waitFor(() -> banks.listBank.getCount() == 5);
        // position stays -1 if 招商银行 is not found, and if the bank appears more than once the loop
        // keeps the last match.
        int position = -1;
        for (int i = 0; i < banks.listBank.getCount(); i++) {
            // getView with a null convertView builds a fresh row for each position, so its text
            // can be read even when the row is not laid out.
            View row = banks.listBank.getAdapter().getView(i, null, banks.listBank);
            if ("招商银行".equals(text(row, R.id.tv_bank))) {
                position = i;
            }
        }
        shadowOf(banks.listBank).performItemClick(position);
        assertTrue(banks.isFinishing());
        Intent picked = shadowOf(banks).getResultIntent();
        // The picked bank travels back as the long extra bankid, which is 5 for 招商银行 in this data.
        assertEquals(5L, picked.getLongExtra("bankid", 0));
        returnResult(add, pick.intent, banks);
        assertEquals("招商银行", add.title.getText().toString());

        add.etName.setText(NAME);
        add.etId.setText(ID_CARD);
        // The number is 6225 followed by the mobile, so it differs per user, and its last four
        // digits equal mobile.substring(7), which the list row shows later.
        add.etCard.setText("6225" + mobile);
        click(add.btnMain);
        // smsDialog exists only after the form is sent, so the test waits out both the null and
        // the not-yet-shown states.
        waitFor(() -> add.smsDialog != null && add.smsDialog.isShowing());
        // smsCode looks up the code sent to this mobile for the card purpose.
        add.smsInput.setText(smsCode(mobile, "card"));
        click(add.smsDialog.findViewById(R.id.btn_confirm));
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The caller reads a RESULT_OK together with a positive cardid as the new card.
        assertTrue(shadowOf(add).getResultIntent().getLongExtra("cardid", 0) > 0);

        CardMngActivity cards = startActivity(new Intent(app, CardMngActivity.class).putExtra("code", 10020));
        // The list holds Card items once loaded, so a Card at position 0 is the readiness signal.
        waitFor(() -> cards.listCard.getAdapter().getItem(0) instanceof Card);
        View row = cards.listCard.getAdapter().getView(0, null, cards.listCard);
        assertEquals("招商银行", text(row, R.id.tv_bank));
        assertEquals(mobile.substring(7), text(row, R.id.tv_end));
    }

    @Test
    public void deleteACardAtOnceOrByReview() {
        String mobile = newUserWithPayPassword();
        // bindCard returns each new card's id, and having two cards lets the test delete one and
        // check the other stays.
        long first = bindCard(mobile, "6222");
        long second = bindCard(mobile, "6223");
        CardMngActivity screen = startActivity(new Intent(app, CardMngActivity.class).putExtra("code", 10020));
        waitFor(() -> cardIds(screen).size() == 2);

        // A card unticked before the server answers leaves nothing to delete.
        click(screen.btnTbRight);
        click(screen.listCard.getAdapter().getView(0, null, screen.listCard));
        screen.btnMain.performClick();
        // This second click unticks the same card before the delete dialog is confirmed, so
        // confirming removes nothing and both ids stay.
        click(screen.listCard.getAdapter().getView(0, null, screen.listCard));
        waitFor(() -> screen.dialog != null && screen.dialog.isShowing());
        click(screen.dialog.findViewById(R.id.btn_confirm));
        assertEquals(2, cardIds(screen).size());

        // With nothing in the account the card goes at once.
        delete(screen, first);
        waitFor(() -> cardIds(screen).size() == 1);
        assertEquals(Long.valueOf(second), cardIds(screen).get(0));
        waitForToast("删除成功");

        // With money in the account the removal waits for review.
        topUp(second, 100);
        delete(screen, second);
        // The same dialog now carries the review message instead of the question, and the card
        // stays listed.
        waitFor(() -> screen.dialog.isShowing() && message(screen).startsWith("已成功提交删除申请"));
        assertEquals(1, cardIds(screen).size());
    }

    @Test
    public void vipApplicationChangesTheAccountLookAndRealNameFormCloses() {
        newUserWithPayPassword();
        AccountActivity account = startActivity(new Intent(app, AccountActivity.class));
        // The toolbar's VIP entry is visible before applying and gone once the VIP result returns
        // under request code 10021.
        assertEquals(View.VISIBLE, account.btnTbRight.getVisibility());
        click(account.btnTbRight);
        ShadowActivity.IntentForResult next = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(10021, next.requestCode);
        VipActivity vip = startActivity(next.intent);
        click(vip.btnMain);
        assertTrue(vip.isFinishing());
        returnResult(account, next.intent, vip);
        assertEquals(View.GONE, account.btnTbRight.getVisibility());
        // The phone icon and the phone text colour switch to their VIP variants.
        assertEquals(R.drawable.img_phone_vip, shadowOf(account.ivMobile.getDrawable()).getCreatedFromResId());
        assertEquals(account.getColor(R.color.color_phone_vip), account.tvPhone.getCurrentTextColor());

        RnameAuthActivity rname = startActivity(new Intent(app, RnameAuthActivity.class));
        rname.etRname.setText(NAME);
        rname.etId.setText(ID_CARD);
        click(rname.btnAuth);
        // Filling the name and ID and pressing auth closes the form at once.
        assertTrue(rname.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    private static List<Long> cardIds(CardMngActivity screen) {
        // Only Card items are collected, in adapter order, so an index into this list is also the
        // adapter position to click.
        List<Long> ids = new ArrayList<Long>();
        ListAdapter adapter = screen.listCard.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Card) {
                ids.add(((Card) adapter.getItem(i)).getId());
            }
        }
        return ids;
    }

    /** Edit mode, tick the card, delete, confirm. */
    private static void delete(CardMngActivity screen, long cardId) {
        click(screen.btnTbRight);
        // cardId must be listed, since its index is used directly as the adapter position.
        int position = cardIds(screen).indexOf(cardId);
        click(screen.listCard.getAdapter().getView(position, null, screen.listCard));
        click(screen.btnMain);
        // The exact question is matched, so a dialog left over from an earlier step does not count
        // as ready.
        waitFor(() -> screen.dialog != null && screen.dialog.isShowing() && "删除该银行卡？".equals(message(screen)));
        click(screen.dialog.findViewById(R.id.btn_confirm));
    }

    private static String message(CardMngActivity screen) {
        // Reads the message view of the current dialog, so screen.dialog must already be set.
        return text(screen.dialog, R.id.message);
    }
}
