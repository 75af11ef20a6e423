/*
 * Builds one of several dialog layouts, chosen by the integer type given at construction: a plain
 * message, a zoom joystick panel, a help panel with an inline icon, and, for any other type value,
 * a panel of policy links with two action labels. inflateBinding inflates the layout for the type
 * and stores it in mBinding, and setUp then wires listeners and text on that binding. show and
 * dismiss add steps for some types around the base dialog's own steps. The typed binding getters
 * and updateMessage cast mBinding without checking, so each may be used only with its own type.
 * The data field is shared state: a message string for the message type, and a
 * PanoramaTouchHandler read on dismiss for the zoom type.
 */
package app.camera.settings

import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.text.style.URLSpan
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.macro.MacroBinding
import app.callbacks.ClickHandler
import app.databinding.InfoRowBinding
import app.databinding.ItemTextBinding
import app.dialog.BaseDialog
import app.dialog.CameraStartListener
import app.dialog.PolicyLinkSpan
import app.dialog.PrivacyAgreeListener
import app.hostconfig.HostConfig
import app.mini.callbacks.MultiListener
import app.nano2.ui.PanoramaTouchHandler
import com.pelrovan.ifootagemoco.widget.ZoomJoystickView

class MessageDialog : BaseDialog {
    /**
     * Fixed at construction and selects the layout, gravity, setup and show/dismiss steps; values
     * other than the three constants get the links layout.
     */
    val type: Int

    /**
     * Assigned only in inflateBinding; because it is lateinit, reading it or any getter below
     * before inflation throws.
     */
    lateinit var mBinding: ViewBinding

    /**
     * Untyped payload that depends on the type: a String for TYPE_MESSAGE, read by updateMessage,
     * or a PanoramaTouchHandler for TYPE_ZOOM, cast in dismiss.
     */
    @JvmField
    var data: Any? = null

    constructor(context: BaseActivity, type: Int) : super(context) {
        this.type = type
    }

    /**
     * Always builds a message-type dialog that the user cannot cancel.
     */
    constructor(context: BaseActivity, option: DialogOption) : super(context) {
        type = TYPE_MESSAGE
        setCancelable(false)
    }

    /**
     * Casts without a type check, so it throws ClassCastException unless the dialog was inflated
     * for TYPE_ZOOM; linksBinding below uses the same binding class for the links type.
     */
    val zoomBinding: MacroBinding
        get() = mBinding as MacroBinding
    /**
     * Valid only for TYPE_HELP.
     */
    val helpBinding: InfoRowBinding
        get() = mBinding as InfoRowBinding
    val linksBinding: MacroBinding
        get() = mBinding as MacroBinding

    /**
     * Each branch looks up its required child views in order and updates id before every lookup.
     * If a view is missing, the thrown NullPointerException names the resource of the first one
     * that was not found. mBinding is assigned before returning, so the typed getters already work
     * on the returned value.
     */
    override fun inflateBinding(): ViewBinding {
            when (type) {
                TYPE_MESSAGE -> {
                    val view = layoutInflater.inflate(2131492976, null, false)
                    var id = 2131296920
                    val content = ViewBindings.findChildViewById<TextView>(view, 2131296920)
                    if (content != null) {
                        id = 2131296921
                        // This container and the progress bar are only checked for presence;
                        // neither is kept in the binding.
                        if (ViewBindings.findChildViewById<LinearLayout>(view, 2131296921) != null) {
                            id = 2131297139
                            if (ViewBindings.findChildViewById<ProgressBar>(view, 2131297139) != null) {
                                val binding = ItemTextBinding(view as RelativeLayout, content, 0)
                                mBinding = binding
                                return binding
                            }
                        }
                    }
                    val resourceName = view.resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                TYPE_ZOOM -> {
                    val view = context.layoutInflater.inflate(2131492989, null, false)
                    var id = 2131296821
                    val zoomView = ViewBindings.findChildViewById<ZoomJoystickView>(view, 2131296821)
                    if (zoomView != null) {
                        val root = view as RelativeLayout
                        id = 2131297189
                        val contentLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131297189)
                        if (contentLayout != null) {
                            mBinding = MacroBinding(root, zoomView, root, contentLayout, 18)
                            return zoomBinding
                        }
                    }
                    val resourceName = view.resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                TYPE_HELP -> {
                    val view = context.layoutInflater.inflate(2131492987, null, false)
                    var id = 2131296497
                    val firstAction = ViewBindings.findChildViewById<TextView>(view, 2131296497)
                    if (firstAction != null) {
                        id = 2131296528
                        val secondAction = ViewBindings.findChildViewById<TextView>(view, 2131296528)
                        if (secondAction != null) {
                            id = 2131297189
                            val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131297189)
                            if (contentLayout != null) {
                                id = 2131297569
                                val messageText = ViewBindings.findChildViewById<TextView>(view, 2131297569)
                                if (messageText != null) {
                                    mBinding = InfoRowBinding(
                                        view as RelativeLayout,
                                        firstAction,
                                        secondAction,
                                        contentLayout,
                                        messageText
                                    )
                                    return helpBinding
                                }
                            }
                        }
                    }
                    val resourceName = view.resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                else -> {
                    val view = context.layoutInflater.inflate(2131492990, null, false)
                    var id = 2131296339
                    val firstText = ViewBindings.findChildViewById<TextView>(view, 2131296339)
                    if (firstText != null) {
                        id = 2131296588
                        val secondText = ViewBindings.findChildViewById<TextView>(view, 2131296588)
                        if (secondText != null) {
                            id = 2131297189
                            // This container is checked for presence only; like the view checked
                            // after linkText, it is not passed to the binding.
                            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131297189) != null) {
                                id = 2131297569
                                val linkText = ViewBindings.findChildViewById<TextView>(view, 2131297569)
                                if (linkText != null) {
                                    id = 2131297571
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131297571) != null) {
                                        mBinding = MacroBinding(view as RelativeLayout, firstText, secondText, linkText, 19)
                                        return linksBinding
                                    }
                                }
                            }
                        }
                    }
                    val resourceName = view.resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
            }
        }

    /**
     * Anchors the zoom panel to the right edge; every other type uses the base dialog's gravity.
     */
    override fun getGravity(): Int {
        return when (type) {
            TYPE_ZOOM -> {
                Gravity.RIGHT
            }
            else -> {
                super.getGravity()
            }
        }
    }
    override fun setUp() {
        when (type) {
            TYPE_MESSAGE -> {
            }
            TYPE_ZOOM -> {
                // The dimension is rounded to whole pixels before it is set as the right margin of
                // the content container.
                val params = (zoomBinding.third as RelativeLayout).layoutParams
                (params as RelativeLayout.LayoutParams).rightMargin = Math.round(context.resources.getDimension(2131165359))
                (zoomBinding.first as ZoomJoystickView).setOnZoomControlListener(MultiListener(17, this))
                (zoomBinding.second as RelativeLayout).setOnClickListener(ClickHandler(17, this))
            }
            TYPE_HELP -> {
                // Both action labels use the same listener class and are told apart by the index 0
                // or 1.
                helpBinding.labelText.setOnClickListener(CameraStartListener(this, 0))
                helpBinding.valueText.setOnClickListener(CameraStartListener(this, 1))

                val text = context.getText(2131886583)
                // The string must contain the marker, or parts[1] throws; for example, "A@_@B"
                // gives start "A " and end " B".
                val parts = text.split("@_@")
                val start = parts[0] + " "
                val end = " " + parts[1]
                val image = context.getDrawable(2131689903)!!
                // ImageSpan draws with the drawable's bounds, so the bounds are set to its natural
                // size first.
                image.setBounds(0, 0, image.intrinsicWidth, image.intrinsicHeight)
                val iSpan = ImageSpan(image, 1)
                // The image span covers the single space placed between both text parts
                val spannableStr = SpannableString(start + " " + end)
                // Continuing the example, "A " + " " + " B" is "A   B"; start has length 2, so the
                // icon covers index 2, the middle space.
                val length = start.length
                spannableStr.setSpan(iSpan, length, length + 1, 33)
                helpBinding.extraText.text = spannableStr
                // Only the simple class name after the last dot is tested, and by substring, so
                // any activity whose simple name contains one of these words gets the alternate
                // background.
                val className = context.javaClass.name.split(".").last()
                if (className.contains("CamActivity") || className.contains("CameraActivity") || className.contains("TrackActivity") || className.contains("MediaVideoPreviewActivity")) {
                    helpBinding.iconLayout.setBackgroundResource(2131231252)
                }
            }
            else -> {
                // The two host URLs fill placeholders in the string resource before the HTML is
                // parsed into spans.
                val spanned = Html.fromHtml(context.getString(2131886340, HostConfig.getPrivacyPolicyUrl(), HostConfig.getUserAgreementUrl()), 0)
                val builder = SpannableStringBuilder(spanned)
                // Swap every plain URL span for one that is handled by this dialog
                for (span in builder.getSpans(0, spanned.length, URLSpan::class.java).iterator()) {
                    // The range and flags are copied so the replacement covers the same text; the
                    // span array is taken before the loop, so removing spans does not disturb the
                    // iteration.
                    val start = builder.getSpanStart(span)
                    val end = builder.getSpanEnd(span)
                    val flags = builder.getSpanFlags(span)
                    val url = span.url
                    builder.setSpan(PolicyLinkSpan(url, this), start, end, flags)
                    builder.removeSpan(span)
                }
                (linksBinding.third as TextView).linksClickable = true
                (linksBinding.third as TextView).movementMethod = LinkMovementMethod.getInstance()

                (linksBinding.third as TextView).text = builder
                (linksBinding.second as TextView).setOnClickListener(PrivacyAgreeListener(this, 0))
                (linksBinding.first as TextView).setOnClickListener(PrivacyAgreeListener(this, 1))
            }
        }
    }
    /**
     * For TYPE_MESSAGE, a plain show clears any earlier message, so the text view ends up hidden;
     * showMessage is the way to show text.
     */
    override fun show() {
        when (type) {
            TYPE_MESSAGE -> {
                data = ""
                updateMessage()
                super.show()
            }
            else -> {
                super.show()
            }
        }
    }
    override fun dismiss() {
        when (type) {
            // The caller must have stored the PanoramaTouchHandler in data before dismissal, or
            // this cast fails.
            TYPE_ZOOM -> {
                (data as PanoramaTouchHandler).activity.binding.zoomButton.isSelected = false
                val zoomView = zoomBinding.first as ZoomJoystickView
                // The joystick's repeat timer is cancelled and set to null so it does not keep
                // running after the panel closes.
                zoomView.repeatTimer?.let {
                    it.cancel()
                    zoomView.repeatTimer = null
                }
                super.dismiss()
            }
            TYPE_MESSAGE -> {
                super.dismiss()
            }
            else -> {
                super.dismiss()
            }
        }
    }
    /**
     * Calls the base show directly, which skips this class's show override that would reset data
     * to an empty string.
     */
    fun showMessage(message: String) {
        data = message
        updateMessage()
        super.show()
    }
    /**
     * Calls ensureBinding before touching mBinding. It is valid only for TYPE_MESSAGE, since
     * mBinding is cast to ItemTextBinding. Null or empty data hides the text view instead of
     * showing it blank.
     */
    fun updateMessage() {
        ensureBinding()
        (mBinding as ItemTextBinding).textView.text = data as String?
        if (TextUtils.isEmpty(data as String?)) {
            (mBinding as ItemTextBinding).textView.visibility = View.GONE
        } else {
            (mBinding as ItemTextBinding).textView.visibility = View.VISIBLE
        }
    }
    companion object {
        const val TYPE_MESSAGE = 0
        const val TYPE_ZOOM = 1
        const val TYPE_HELP = 2
    }
}
