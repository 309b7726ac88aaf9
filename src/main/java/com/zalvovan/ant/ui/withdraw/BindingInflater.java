/*
 * Builds the cash-withdraw screen's view binding. invoke inflates the layout through the host's
 * inflater, then looks up each required child view in a fixed order. If every lookup succeeds, the
 * root and the fourteen views go into a FragmentCashWithdrawBinding. The first lookup that returns
 * null stops the chain, and the method throws with the name of that view's resource.
 */
package com.zalvovan.ant.ui.withdraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvovan.ant.R;
import com.meta.box.databinding.FragmentCashWithdrawBinding;
import com.meta.box.extension.binding.FragmentHost;

import com.meta.box.ui.view.LoadingView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BindingInflater extends Lambda<FragmentCashWithdrawBinding> implements Function0<FragmentCashWithdrawBinding> {
   /**
    * Source of the layout inflater; keeping the host lets inflation happen when invoke runs rather
    * than when this object is built.
    */
   public final FragmentHost host;

   public BindingInflater(FragmentHost host) {
      super(0);
      this.host = host;
   }

   @Override
   public FragmentCashWithdrawBinding invoke() {
      // A null parent with attach set to false returns the inflated root on its own, without
      // adding it to any container.
      View root = this.host.getBindingInflater().inflate(R.layout.fragment_cash_withdraw, null, false);
      // missingId always holds the ID of the view about to be looked up, so a failed lookup leaves
      // exactly that ID for the error after the nesting. For example, if the back image is found
      // but ll_cash_withdraw_type_wx is absent, missingId was set to that ID just before the null
      // result, and the exception names it.
      int missingId = R.id.iv_cash_withdraw_back;
      ImageView ivCashWithdrawBack = (ImageView) root.findViewById(R.id.iv_cash_withdraw_back);
      if (ivCashWithdrawBack != null) {
         missingId = R.id.ll_cash_withdraw_type_wx;
         LinearLayout llCashWithdrawTypeWx = (LinearLayout) root.findViewById(R.id.ll_cash_withdraw_type_wx);
         if (llCashWithdrawTypeWx != null) {
            missingId = R.id.lv_cash_withdraw_withdraw;
            LoadingView lvCashWithdrawWithdraw = (LoadingView) root.findViewById(R.id.lv_cash_withdraw_withdraw);
            if (lvCashWithdrawWithdraw != null) {
               missingId = R.id.rl_cash_withdraw_bottom;
               RelativeLayout rlCashWithdrawBottom = (RelativeLayout) root.findViewById(R.id.rl_cash_withdraw_bottom);
               if (rlCashWithdrawBottom != null) {
                  missingId = R.id.rl_cash_withdraw_title;
                  RelativeLayout rlCashWithdrawTitle = (RelativeLayout) root.findViewById(R.id.rl_cash_withdraw_title);
                  if (rlCashWithdrawTitle != null) {
                     missingId = R.id.rv_cash_withdraw_type;
                     RecyclerView rvCashWithdrawType = (RecyclerView) root.findViewById(R.id.rv_cash_withdraw_type);
                     if (rvCashWithdrawType != null) {
                        missingId = R.id.tv_cash_withdraw_cash;
                        TextView tvCashWithdrawCash = (TextView) root.findViewById(R.id.tv_cash_withdraw_cash);
                        if (tvCashWithdrawCash != null) {
                           missingId = R.id.tv_cash_withdraw_hint;
                           TextView tvCashWithdrawHint = (TextView) root.findViewById(R.id.tv_cash_withdraw_hint);
                           if (tvCashWithdrawHint != null) {
                              missingId = R.id.tv_cash_withdraw_hint_title;
                              TextView tvCashWithdrawHintTitle = (TextView) root.findViewById(R.id.tv_cash_withdraw_hint_title);
                              if (tvCashWithdrawHintTitle != null) {
                                 missingId = R.id.tv_cash_withdraw_money;
                                 TextView tvCashWithdrawMoney = (TextView) root.findViewById(R.id.tv_cash_withdraw_money);
                                 if (tvCashWithdrawMoney != null) {
                                    missingId = R.id.tv_cash_withdraw_type;
                                    TextView tvCashWithdrawType = (TextView) root.findViewById(R.id.tv_cash_withdraw_type);
                                    if (tvCashWithdrawType != null) {
                                       missingId = R.id.tv_cash_withdraw_withdraw;
                                       TextView tvCashWithdrawWithdraw = (TextView) root.findViewById(R.id.tv_cash_withdraw_withdraw);
                                       if (tvCashWithdrawWithdraw != null) {
                                          missingId = R.id.tv_withdraw_hint_msg;
                                          TextView tvWithdrawHintMsg = (TextView) root.findViewById(R.id.tv_withdraw_hint_msg);
                                          if (tvWithdrawHintMsg != null) {
                                             missingId = R.id.tv_withdraw_record;
                                             TextView tvWithdrawRecord = (TextView) root.findViewById(R.id.tv_withdraw_record);
                                             if (tvWithdrawRecord != null) {
                                                // Reached only when every lookup returned a view;
                                                // the cast requires the layout's top element to be a
                                                // RelativeLayout, or a ClassCastException is thrown
                                                // here.
                                                return new FragmentCashWithdrawBinding((RelativeLayout) root, ivCashWithdrawBack, llCashWithdrawTypeWx, lvCashWithdrawWithdraw, rlCashWithdrawBottom, rlCashWithdrawTitle, rvCashWithdrawType, tvCashWithdrawCash, tvCashWithdrawHint, tvCashWithdrawHintTitle, tvCashWithdrawMoney, tvCashWithdrawType, tvCashWithdrawWithdraw, tvWithdrawHintMsg, tvWithdrawRecord);
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Any null lookup falls out of the nesting to this point; getResourceName turns the numeric
      // ID into its full resource name for the message, and throws its own exception if the
      // resources do not know the ID.
      String resourceName = root.getResources().getResourceName(missingId);
      // Failing here means a layout that lacks any of these views fails when the binding is built,
      // not later at the first use of a field.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
