/*
 * Connects MineFragment's view fields to views in its inflated layout and sends clicks on 17 of
 * those views to the fragment's single onViewClicked method. The constructor looks up every view
 * by id, stores it on the fragment, and for each clickable one also keeps a private reference and
 * attaches a debounced listener. unbind reverses this: it nulls the fragment's fields, detaches
 * each stored listener, and clears the target. The constructor must run first, and unbind may run
 * only once, because the second call finds target already null and throws.
 */
package com.alnolor.shangmen.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnolor.shangmen.R;

/**
 * The type parameter lets this binding fill in a MineFragment or any subclass, since it only
 * touches fields and the onViewClicked method declared on MineFragment.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; unbind treats null as "already unbound" and
   * throws instead of clearing twice.
   */
  protected T target;

  /**
   * This and the following private View fields hold only the clickable views, so unbind can still
   * reach them and remove their listeners after the fragment's own fields have been nulled.
   */
  private View headImgView;

  private View ivSettingView;

  private View ivMessageView;

  private View rvGuanzhuView;

  private View rvFansView;

  private View rvLaifangView;

  private View rvZujiView;

  private View rlDongtaiView;

  private View rlCollectView;

  private View rlShoppingView;

  private View rlJiangliView;

  private View rlFindView;

  private View rlXiaofeiView;

  private View rlYongjinView;

  private View rlJinengView;

  private View rlJubaoView;

  private View tvNicknameView;

  /**
   * Every lookup is required: Butter Knife's Utils throws IllegalStateException, with the quoted
   * field description in the message, if an id is missing from source or the view has the wrong
   * type. The layout must therefore contain all these ids. If one lookup fails, the fields
   * assigned before it stay set on the target.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A single local is reused for every clickable view. Each one is fetched untyped, then cast
    // for the fragment's field, then kept as a plain View for listener removal.
    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.headImg, "field 'headImg' and method 'onViewClicked'");
    target.headImg = Utils.castView(view, R.id.headImg, "field 'headImg'", ImageView.class);
    headImgView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run, so a quick double tap reaches onViewClicked once. Every listener forwards the
    // clicked view p0, so onViewClicked has to tell the sources apart itself, for example by
    // p0.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields such as tvLevel are bound in one step with findRequiredViewAsType, because no
    // reference is needed later for listener cleanup.
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlTop, btnGuanzhu and btnGuanzhu2 only receive views. Clicks on them go nowhere unless the
    // fragment attaches its own listeners.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.btnGuanzhu = Utils.findRequiredViewAsType(source, R.id.btn_guanzhu, "field 'btnGuanzhu'", TextView.class);
    target.btnGuanzhu2 = Utils.findRequiredViewAsType(source, R.id.btn_guanzhu2, "field 'btnGuanzhu2'", TextView.class);
    // The clickable row is a RelativeLayout, so a tap anywhere in it, including on the two text
    // views bound just above, reaches onViewClicked unless a child consumes the touch.
    view = Utils.findRequiredView(source, R.id.rv_guanzhu, "field 'rvGuanzhu' and method 'onViewClicked'");
    target.rvGuanzhu = Utils.castView(view, R.id.rv_guanzhu, "field 'rvGuanzhu'", RelativeLayout.class);
    rvGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnFans = Utils.findRequiredViewAsType(source, R.id.btn_fans, "field 'btnFans'", TextView.class);
    target.btnFans2 = Utils.findRequiredViewAsType(source, R.id.btn_fans2, "field 'btnFans2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_fans, "field 'rvFans' and method 'onViewClicked'");
    target.rvFans = Utils.castView(view, R.id.rv_fans, "field 'rvFans'", RelativeLayout.class);
    rvFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnLaifang = Utils.findRequiredViewAsType(source, R.id.btn_laifang, "field 'btnLaifang'", TextView.class);
    target.btnLaifang2 = Utils.findRequiredViewAsType(source, R.id.btn_laifang2, "field 'btnLaifang2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_laifang, "field 'rvLaifang' and method 'onViewClicked'");
    target.rvLaifang = Utils.castView(view, R.id.rv_laifang, "field 'rvLaifang'", RelativeLayout.class);
    rvLaifangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnZuji = Utils.findRequiredViewAsType(source, R.id.btn_zuji, "field 'btnZuji'", TextView.class);
    target.btnZuji2 = Utils.findRequiredViewAsType(source, R.id.btn_zuji2, "field 'btnZuji2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_zuji, "field 'rvZuji' and method 'onViewClicked'");
    target.rvZuji = Utils.castView(view, R.id.rv_zuji, "field 'rvZuji'", RelativeLayout.class);
    rvZujiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDongtai = Utils.findRequiredViewAsType(source, R.id.iv_dongtai, "field 'ivDongtai'", ImageView.class);
    // The error text names 'rldongtai' as the field is spelled on the target, while the private
    // holder here is rlDongtaiView. Keep the description matching the target field if either one
    // is renamed.
    view = Utils.findRequiredView(source, R.id.rl_dongtai, "field 'rldongtai' and method 'onViewClicked'");
    target.rldongtai = Utils.castView(view, R.id.rl_dongtai, "field 'rldongtai'", RelativeLayout.class);
    rlDongtaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShiming = Utils.findRequiredViewAsType(source, R.id.iv_shiming, "field 'ivShiming'", ImageView.class);
    // This id is the generic "textView", so a layout that reuses that id elsewhere in the same
    // hierarchy could resolve to a different view than intended.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'onViewClicked'");
    target.rlCollect = Utils.castView(view, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    rlCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDingdan = Utils.findRequiredViewAsType(source, R.id.iv_dingdan, "field 'ivDingdan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_shopping, "field 'rlShopping' and method 'onViewClicked'");
    target.rlShopping = Utils.castView(view, R.id.rl_shopping, "field 'rlShopping'", RelativeLayout.class);
    rlShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivStudy = Utils.findRequiredViewAsType(source, R.id.iv_study, "field 'ivStudy'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_jiangli, "field 'rlJiangli' and method 'onViewClicked'");
    target.rlJiangli = Utils.castView(view, R.id.rl_jiangli, "field 'rlJiangli'", RelativeLayout.class);
    rlJiangliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivQianbao = Utils.findRequiredViewAsType(source, R.id.iv_qianbao, "field 'ivQianbao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_find, "field 'rlFind' and method 'onViewClicked'");
    target.rlFind = Utils.castView(view, R.id.rl_find, "field 'rlFind'", RelativeLayout.class);
    rlFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivXiaofei = Utils.findRequiredViewAsType(source, R.id.iv_xiaofei, "field 'ivXiaofei'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_xiaofei, "field 'rlXiaofei' and method 'onViewClicked'");
    target.rlXiaofei = Utils.castView(view, R.id.rl_xiaofei, "field 'rlXiaofei'", RelativeLayout.class);
    rlXiaofeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivYongjin = Utils.findRequiredViewAsType(source, R.id.iv_yongjin, "field 'ivYongjin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_yongjin, "field 'rlYongjin' and method 'onViewClicked'");
    target.rlYongjin = Utils.castView(view, R.id.rl_yongjin, "field 'rlYongjin'", RelativeLayout.class);
    rlYongjinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivJineng = Utils.findRequiredViewAsType(source, R.id.iv_jineng, "field 'ivJineng'", ImageView.class);
    target.tvJineng = Utils.findRequiredViewAsType(source, R.id.tv_jineng, "field 'tvJineng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_jineng, "field 'rlJineng' and method 'onViewClicked'");
    target.rlJineng = Utils.castView(view, R.id.rl_jineng, "field 'rlJineng'", RelativeLayout.class);
    rlJinengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivJubao = Utils.findRequiredViewAsType(source, R.id.iv_jubao, "field 'ivJubao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_jubao, "field 'rlJubao' and method 'onViewClicked'");
    target.rlJubao = Utils.castView(view, R.id.rl_jubao, "field 'rlJubao'", RelativeLayout.class);
    rlJubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvNickname is both a field and a click source, so tapping the nickname text calls
    // onViewClicked just like the rows above.
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onViewClicked'");
    target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    tvNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rating widget is bound as RatingBar. castView fails with IllegalStateException if the
    // layout declares a different class for this id.
    target.ivShopPfShanghupingfen = Utils.findRequiredViewAsType(source, R.id.iv_shop_pf_shanghupingfen, "field 'ivShopPfShanghupingfen'", RatingBar.class);
    // The last two bindings are display-only and have no holder field, so unbind only nulls them.
    target.llDingdan = Utils.findRequiredViewAsType(source, R.id.llDingdan, "field 'llDingdan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so that clearing this.target at the end does not affect the
    // nulling of fields below.
    T target = this.target;
    // Guards against a second unbind. Without it, the code below would throw NullPointerException
    // on target or on an already-nulled holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the fragment from keeping the old view hierarchy reachable
    // after its view is destroyed. Any fragment code touching these fields afterwards sees null.
    target.ivBg = null;
    target.headImg = null;
    target.tvLevel = null;
    target.ivSetting = null;
    target.ivMessage = null;
    target.rlTop = null;
    target.btnGuanzhu = null;
    target.btnGuanzhu2 = null;
    target.rvGuanzhu = null;
    target.btnFans = null;
    target.btnFans2 = null;
    target.rvFans = null;
    target.btnLaifang = null;
    target.btnLaifang2 = null;
    target.rvLaifang = null;
    target.btnZuji = null;
    target.btnZuji2 = null;
    target.rvZuji = null;
    target.ivDongtai = null;
    target.rldongtai = null;
    target.ivShiming = null;
    target.textView = null;
    target.rlCollect = null;
    target.ivDingdan = null;
    target.rlShopping = null;
    target.ivStudy = null;
    target.rlJiangli = null;
    target.ivQianbao = null;
    target.rlFind = null;
    target.ivXiaofei = null;
    target.rlXiaofei = null;
    target.ivYongjin = null;
    target.rlYongjin = null;
    target.ivJineng = null;
    target.tvJineng = null;
    target.rlJineng = null;
    target.ivJubao = null;
    target.rlJubao = null;
    target.tvNickname = null;
    target.ivShopPfShanghupingfen = null;
    target.llDingdan = null;

    // Each anonymous listener captures target. Removing it keeps a still-referenced view from
    // holding the fragment and from calling onViewClicked on a fragment whose fields are now null.
    headImgView.setOnClickListener(null);
    headImgView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    rvGuanzhuView.setOnClickListener(null);
    rvGuanzhuView = null;
    rvFansView.setOnClickListener(null);
    rvFansView = null;
    rvLaifangView.setOnClickListener(null);
    rvLaifangView = null;
    rvZujiView.setOnClickListener(null);
    rvZujiView = null;
    rlDongtaiView.setOnClickListener(null);
    rlDongtaiView = null;
    rlCollectView.setOnClickListener(null);
    rlCollectView = null;
    rlShoppingView.setOnClickListener(null);
    rlShoppingView = null;
    rlJiangliView.setOnClickListener(null);
    rlJiangliView = null;
    rlFindView.setOnClickListener(null);
    rlFindView = null;
    rlXiaofeiView.setOnClickListener(null);
    rlXiaofeiView = null;
    rlYongjinView.setOnClickListener(null);
    rlYongjinView = null;
    rlJinengView.setOnClickListener(null);
    rlJinengView = null;
    rlJubaoView.setOnClickListener(null);
    rlJubaoView = null;
    tvNicknameView.setOnClickListener(null);
    tvNicknameView = null;

    // Cleared last, after all views are released, so that a repeated unbind is caught by the check
    // at the top.
    this.target = null;
  }
}
