/*
 * Entry point: initializes startup components, then runs the window content; AppWindow wraps the
 * main screen in the theme.
 */
import androidx.compose.runtime.Composable
import androidx.compose.ui.awt.ComposeWindow
import androidx.compose.ui.window.application
import androidx.startup.InitializationProvider
import app.theme.RetouchPCTheme as RetouchPcTheme

@Composable
fun AppWindow(window: ComposeWindow){
    RetouchPcTheme(window, content = MainComposables.mainContent)
}

fun main(args: Array<String>){
    // Done before application starts composing.
    InitializationProvider.initialize(args)
    application(content = MainComposables.windowContent)
}
