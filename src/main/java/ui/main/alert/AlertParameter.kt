package ui.main.alert

import org.jetbrains.compose.resources.StringResource
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.alert
import com.ralbenex.photoretouch.resources.cancel
import com.ralbenex.photoretouch.resources.confirm
import ui.main.toast.ComposeString

/**
 * Only the last three fields have no default, so every direct construction must pass them; all
 * colours, borders, font sizes and weights fall back to the values here.
 */
data class AlertParameter(
    val title: ComposeString,
    val content: ComposeString,
    val confirm: ComposeString,
    val cancel: ComposeString,
    val titleColor: Color = Color(0xFF3F4555),
    val contentColor: Color = Color(0xFF3F4555),
    val confirmColor: Color = Color(0xFFFFFFFF),
    val cancelColor: Color = Color(0xFF3F4555),

    val confirmBackgroundColor: Color = Color(0xFF3D73FF),
    val cancelBackgroundColor: Color = Color(0xFFFFFFFF),

    val confirmBorder: BorderStroke? = null,
    val cancelBorder: BorderStroke? = BorderStroke(1.dp, Color(0xFFB7B9BF)),

    val titleFontSize: TextUnit = 18.sp,
    val contentFontSize: TextUnit = 14.sp,
    val confirmFontSize: TextUnit = 16.sp,
    val cancelFontSize: TextUnit = 16.sp,

    val titleFontWeight: FontWeight? = FontWeight.Medium,
    val contentFontWeight: FontWeight? = null,
    val confirmFontWeight: FontWeight? = FontWeight.SemiBold,
    val cancelFontWeight: FontWeight? = null,
    val scrimColor: Color?,
    val dismissOnBackPress: Boolean,
    val dismissOnClickOutside: Boolean,

    ) {

    /**
     * Builder class for constructing instances of [AlertParameter].
     *
     * This class uses the builder pattern to provide a fluent API for setting various
     * parameters that define the behavior and appearance of an alert dialog.
     */
    open class Builder<T : Builder<T>> {
        /**
         * The title text for the alert dialog.
         */
        private var title: ComposeString = ComposeString.fromRes(Res.string.alert)

        /**
         * The content text for the alert dialog.
         */
        private var content: ComposeString = ComposeString.empty

        /**
         * The text for the confirmation button.
         */
        private var confirm: ComposeString = ComposeString.fromRes(Res.string.confirm)

        /**
         * The text for the cancellation button.
         */
        private var cancel: ComposeString = ComposeString.fromRes(Res.string.cancel)

        /**
         * The scrim color behind the alert dialog.
         */

        private var scrimColor: Color? = null

        /**
         * Whether the alert dialog can be dismissed by pressing the back button.
         */
        private var dismissOnBackPress: Boolean = true

        /**
         * Whether the alert dialog can be dismissed by clicking outside of it.
         */
        private var dismissOnClickOutside: Boolean = true


        /**
         * Helper method to ensure the correct type is returned from methods.
         */
        private fun self(): T {
            // The cast is unchecked, so it holds only when a subclass passes itself as T;
            // otherwise the failure surfaces where a caller uses the returned value as T.
            @Suppress("UNCHECKED_CAST") return this as T
        }

        /**
         * Sets the title text for the dialog.
         * @param title String resource for the title.
         * @return The current instance of [T] for method chaining.
         */
        fun setTitle(title: StringResource): T {
            // apply changes this same builder and returns it, so repeated calls overwrite earlier
            // values and the last one wins.
            return self().apply { this.title = ComposeString.fromRes(title) }
        }

        /**
         * Sets the content text for the dialog.
         * @param content Plain text for the content.
         * @return The current instance of [T] for method chaining.
         */
        fun setContentText(content: String): T {
            return self().apply { this.content = ComposeString.fromString(content) }
        }

        /**
         * Sets the content from a string resource. This and setContentText write the same field,
         * so whichever is called last is kept.
         */
        fun setContent(content: StringResource): T {
            return self().apply { this.content = ComposeString.fromRes(content) }
        }

        /**
         * Sets the text for the confirmation button.
         * @param confirm String resource for the confirm button.
         * @return The current instance of [T] for method chaining.
         */
        fun setConfirm(confirm: StringResource): T {
            return self().apply { this.confirm = ComposeString.fromRes(confirm) }
        }

        /**
         * Sets the text for the cancellation button.
         * @param cancelRes String resource for the cancel button.
         * @return The current instance of [T] for method chaining.
         */
        fun setCancel(cancelRes: StringResource): T {
            return self().apply { this.cancel = ComposeString.fromRes(cancelRes) }
        }

        /**
         * Clears the title text.
         */
        fun withoutTitle(): T {
            // Stores an empty value rather than null, so the title stays non-null; a later
            // setTitle call restores a title.
            return self().apply { this.title = ComposeString.empty }
        }

        /**
         * Clears the cancel button text.
         */
        fun withoutCancel(): T {
            return self().apply { this.cancel = ComposeString.empty }
        }

        /**
         * Turns off dismissing the dialog with the back button; the argument is not read.
         */
        fun setDismissOnBackPress(dismissOnBackPress: Boolean): T {
            // No setter turns this back on, so once called the flag stays false for the rest of
            // this builder's life.
            return self().apply { this.dismissOnBackPress = false }
        }

        /**
         * Turns off dismissing the dialog by clicking outside of it; the argument is not read.
         */
        fun setDismissOnClickOutside(dismissOnClickOutside: Boolean): T {
            return self().apply { this.dismissOnClickOutside = false }
        }


        /**
         * Creates the [AlertParameter].
         */
        open fun build(): AlertParameter {
            // Only text and dismiss settings are passed, so styling always uses the constructor
            // defaults. Later setter calls reassign builder fields and do not change instances
            // already built.
            return AlertParameter(
                title = title,
                content = content,
                confirm = confirm,
                cancel = cancel,
                scrimColor = scrimColor,
                dismissOnBackPress = dismissOnBackPress,
                dismissOnClickOutside = dismissOnClickOutside
            )
        }
    }


}
