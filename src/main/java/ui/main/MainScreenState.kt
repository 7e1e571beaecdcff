/*
 * Keeps the main editing screen's state in one object: the loaded image source, the active screen
 * controller, the image store that holds undo history, and the dialog, toast and window owners.
 * The UI must call setOwners before setScope. setScope then creates a controller for the current
 * route and hands it the owners. Loading, closing and saving images all run as coroutines on
 * imageLoader.scope. Each one clears the store and checks with the active controller, asking the
 * user to confirm where edits could be lost. Derived Compose states choose whether the header and
 * undo/redo come from the resumed controller or from this object.
 */
package ui.main

import androidx.annotation.IntRange
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.awt.ComposeWindow
import app.selrabex.SelraBexDelegate as DetailState
import app.selrabex.ZoomController
import com.ralbenex.photoretouch.database.state.RememberedHolder as TopBarStateOwner
import com.ralbenex.photoretouch.resources.Res
import com.ralbenex.photoretouch.resources.imageLoadFail
import com.ralbenex.photoretouch.resources.isShowing as isDialogShown
import controller.ScreenCache
import controller.ScreenController
import controller.background.BackgroundController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.imagesource.ImageSource
import app.imagesource.MediaKind as MediaType
import org.jetbrains.skia.Image
import stack.UndoRedoController
import stack.scaffold.ImageStore
import ui.main.dialog.DialogHolder
import ui.main.dialog.RetouchDialogState
import ui.main.alert.DialogState as AlertDialogState
import ui.main.alert.DialogStateOwner
import ui.main.alert.showApplyConfirmWithResult as confirmApply
import ui.main.alert.showSecondConfirmWithResult as confirmDiscard
import ui.main.dialog.save.SaveDialogState
import ui.main.dialog.save.Saveable
import ui.main.dialog.save.prepareSaveData as showSaveDialog
import ui.main.head.HeadPresenter
import ui.main.load.LoadingDialogState
import ui.main.load.LoadingDialogStateOwner
import ui.main.load.withSuspendLoading
import ui.main.route.MainRouteController
import ui.main.toast.ToastState
import ui.main.toast.ToastStateOwner
import ui.painter.ImagePainter
import utils.fileselect.FileSelector
import utils.log.Logger
import java.util.concurrent.CancellationException

/**
 * One instance serves as undo/redo target, dialog and loading owner, save source, menu-bar enable
 * source and edit-change listener, so the retouch dialog and menus all talk to this same object.
 */
class MainScreenState : UndoRedoController, DialogStateOwner, Saveable, RetouchDialogState.MenuBarEnableState, RetouchDialogState.EditChangeListener, LoadingDialogStateOwner,
    ToastStateOwner {
    // =========================================================================================
    // 属性 isLoadingState
    // 用途: 全局加载中状态
    // 约定: 变化会触发重组
    // =========================================================================================
    val isLoadingState: State<Boolean> = mutableStateOf(false)

    // =========================================================================================
    // 属性 imageSourceState
    // 用途: 当前选中的资源源
    // 约定: 变化会触发重组
    // =========================================================================================
    private val imageSourceState = mutableStateOf<ImageSource?>(null)

    /**
     * Reads the snapshot value, so the derived states and getters built on it recompute when the
     * image source changes.
     */
    private val currentImageSourceState: ImageSource?
        get() = imageSourceState.value

    // 公开的当前 ImageSource
    @JvmName("getCurrentImageSource")
    fun getCurrentImageSource(): ImageSource? = currentImageSourceState

    /**
     * Its scope is the coroutine scope every launch in this class uses, and it also receives the
     * image store created below.
     */
    val imageLoader = ZoomController()

    /**
     * Returns whatever scope setScope last assigned to imageLoader.
     */
    val scope: CoroutineScope
        get() = imageLoader.scope

    // =========================================================================================
    // 属性 hasImage
    // 用途: 判断是否已经加载图片
    // 约定: 变化会触发重组
    // =========================================================================================
    val hasImageSource = derivedStateOf { currentImageSourceState != null }

    // =========================================================================================
    // 属性 routeController
    // 用途: 根据图片是否加载过, 来控制路由处理
    // =========================================================================================
    val routeController = MainRouteController(
        enableState = hasImageSource,
        onRoute = { routeItem, callback ->
            Logger.debug("mainRouteController: $routeItem", controllerFactory)
            val controller = controllerFactory.getOrCreate(routeItem)
            Logger.debug("mainRouteController: $controller")
            setController(controller) {
                // Runs only after the new controller is attached; setController skips both attach
                // and callback when the route resolves to the controller already active.
                callback(routeItem.type)
            }
        })

    /**
     * Created once and handed to imageLoader during construction; undo, redo, clearing and key
     * storage below all go through this store.
     */
    val scaffoldState: ImageStore = ImageStore().also {
        imageLoader.setScaffold(it)
    }

    // =========================================================================================
    // 属性 controllerFactory
    // 用途: 维护路由控制页面
    // =========================================================================================
    private val controllerFactory: ScreenCache = ScreenCache(imageLoader)

    // =========================================================================================
    // 属性 controllerState
    // 用途: 当前界面控制页面
    // 约定: 变化会触发重组
    // =========================================================================================
    private val controllerState: MutableState<ScreenController?> = mutableStateOf(null)

    // 控制器可见时由控制器提供头部, 否则由 imageLoader 提供
    private val topBarState: State<DetailState> = derivedStateOf {
        // Reading getController() and resumed.value inside derivedStateOf makes the header switch
        // when either the controller or its resumed flag changes.
        val c = getController()
        // A controller that exists but is paused still gives way to imageLoader.
        if (c != null && c.resumed.value) {
            c
        } else imageLoader
    }

    /**
     * Resolves to the resumed controller or to imageLoader, whichever topBarState picked last.
     */
    val topBar: DetailState
        get() = topBarState.value

    // Undo/redo 代理状态（控制器可见时使用控制器的 stack，否则使用自身）
    val stackDelegateState: State<UndoRedoController> = derivedStateOf {
        val c = getController()
        val d = if (c != null && c.resumed.value) {
            // A resumed controller without its own stack still falls back to this object's
            // store-based undo/redo.
            c.getStack() ?: this@MainScreenState
        } else this@MainScreenState
        // Logs on every recomputation, that is, on each controller change or resume/pause.
        Logger.debug("stackDelegateState: $d")
        d
    }

    /**
     * Taken straight from the store, so the menu flags follow its history without extra
     * bookkeeping.
     */
    private val canUndoState: State<Boolean> = scaffoldState.canUndo

    private val canRedoState: State<Boolean> = scaffoldState.canRedo

    /**
     * True whenever either step is possible; for example, a store with one undo entry and no redo
     * entry gives true.
     */
    private val anyLoadingState = derivedStateOf { canUndo.value || canRedo.value }

    /**
     * Follows the same store flag as canUndoState, so pending below reports true exactly when undo
     * is possible.
     */
    private val alwaysEnabled: State<Boolean> = canUndoState

    // =========================================================================================
    // 属性 editorState
    // 用途: 编辑器, 用于绘制提示信息
    // =========================================================================================
    val editorState: HeadPresenter = HeadPresenter(this)

    // =========================================================================================
    // 属性 alertState
    // 用途: 编辑器-导出保存用
    // =========================================================================================
    private val alertState = SaveDialogState()

    // =========================================================================================
    // 属性 toastState
    // 用途: 全局浮动提示
    // =========================================================================================
    override val toastState = ToastState()

    // =========================================================================================
    // 属性 loadingDialogOwner
    // 用途: 全局加载提示
    // =========================================================================================
    private var loadingDialogOwner: LoadingDialogStateOwner? = null

    // =========================================================================================
    // 属性 alertDialogOwner
    // 用途: 浮层弹窗
    // =========================================================================================
    private var alertDialogOwner: DialogStateOwner? = null

    // =========================================================================================
    // 属性 composeWindow
    // 用途: 对话框挂载点
    // =========================================================================================
    private var composeWindow: ComposeWindow? = null

    /**
     * Null until setScope or a route change installs a controller.
     */
    fun getController(): ScreenController? = controllerState.value

    private fun setControllerInternal(controller: ScreenController) {
        controllerState.value = controller
    }

    // 加载新图片：清空历史后载入, 失败时提示
    fun setImageSource(imageSource: ImageSource) {
        // Returns at once; the work runs in imageLoader.scope under the loading dialog.
        imageLoader.scope.launch {
            withSuspendLoading {
                // Captured before the store is cleared and the new image loaded, so the branch
                // below uses the mode the controller had when the call started.
                val wasModal = getController()?.isModal() == true
                // The predicate recycles each stored image and returns true, so every entry is
                // dropped.
                scaffoldState.clearIfAllMatch {
                    it.recycle()
                    true
                }
                // Also restores imageLoader's pending painter, which the store clear alone does
                // not do.
                clearHistory()
                // History is already cleared at this point, so a failed load leaves the old source
                // in place but with an empty store.
                if (imageLoader.loadImage(imageSource)) {
                    setImageSourceInternal(imageSource)
                    getController()?.let {
                        // A modal controller only reloads the new image; otherwise the controller
                        // goes through the full attach sequence.
                        if (wasModal) {
                            it.reloadImage()
                        } else {
                            attachController(it)
                        }
                    }
                } else {
                    showRes(Res.string.imageLoadFail)
                }
            }
        }
    }

    // 设置当前图片源（ImageSource）
    private fun setImageSourceInternal(imageSource: ImageSource?) {
        // Setting null makes hasImageSource false, which disables routing.
        imageSourceState.value = imageSource
    }

    /**
     * For example, a visible modal controller with store undo available asks twice: once for the
     * controller, then once for the store; declining either returns false.
     */
    suspend fun canChangeImage(): Boolean {
        Logger.debug("canChangeImage")
        val controller = getController()
        if (controller != null && controller.isModal()) {
            // A modal BackgroundController allows the change at once, even when the store still
            // has undo entries.
            if (controller is BackgroundController) {
                return true
            }
            if (controller.isVisibleInStack()) {
                if (!confirmDiscard()) {
                    return false
                }
            }
        }
        // When the store holds no edit the change goes ahead without a prompt.
        if (!scaffoldState.canUndo.value) {
            return true
        }
        return confirmDiscard()
    }

    /**
     * Same checks as canChangeImage except that BackgroundController gets no exemption; used by
     * onEditChange.
     */
    private suspend fun awaitCanChange(): Boolean {
        val controller = getController()
        if (controller != null && controller.isModal()) {
            if (controller.isVisibleInStack()) {
                if (!confirmDiscard()) {
                    return false
                }
            }
        }
        if (!scaffoldState.canUndo.value) {
            return true
        }
        return confirmDiscard()
    }

    // =========================================================================================
    // 函数: closeImage()
    // 用途: 关闭图片
    // 注意:
    // 1. 无法切换图片时不执行
    // =========================================================================================
    fun closeImage() {
        // Runs asynchronously; callers cannot await the result.
        imageLoader.scope.launch {
            if (!canChangeImage()) {
                return@launch
            }
            // Cleared before the painter and history, so routing is disabled before the rest of
            // the teardown.
            setImageSourceInternal(null)
            Logger.debug("closeImage")
            imageLoader.clearPainter()
            getController()?.let {
                if (it.isModal()) {
                    // Only a modal controller is paused here; a non-modal one keeps its state.
                    getController()?.checkResumedAndPause()
                }
            }
            // Recycles the stored images only after the source and painter are gone.
            clearHistory()
        }
    }

    /**
     * A BackgroundController exports first; any other visible modal controller must have its edits
     * confirmed and applied before the save dialog opens.
     */
    suspend fun saveImageWithDialog() {
        val controller = getController()
        if (controller != null && controller.isModal()) {
            if (controller is BackgroundController) {
                controller.export()
            } else if (controller.isVisibleInStack()) {
                if (!confirmApply()) {
                    // Uses the coroutine cancellation exception type, so the calling coroutine
                    // ends without the save dialog showing.
                    throw CancellationException("Second Confirm cancel")
                }
                controller.onApply()
            }
        }
        val resultCode = showSaveDialog()
        val window = composeWindow
        // A non-zero result, or no window yet registered through setOwners, ends the call here.
        if (resultCode != 0 || window == null) {
            return
        }
        // 保存结果为 0 时重新选择图片
        withContext(Dispatchers.Main) {
            // Runs on the Main dispatcher with the window passed in as the picker's parent.
            val mediaSource = FileSelector.pickMedia(window, MediaType.Image)
            // A picked item that is not an ImageSource is ignored; setImageSource launches its own
            // coroutine, so this method does not wait for the load.
            if (mediaSource is ImageSource) {
                setImageSource(mediaSource)
            }
        }
    }

    override val canUndo: State<Boolean> get() = canUndoState

    override val canRedo: State<Boolean> get() = canRedoState

    override val busy: State<Boolean> get() = anyLoadingState

    /**
     * Returns alwaysEnabled, which tracks the store's canUndo flag.
     */
    override val pending: State<Boolean> get() = alwaysEnabled

    /**
     * Nothing in this class writes it, so it stays false.
     */
    override val enabled: State<Boolean> = mutableStateOf(false)

    /**
     * Read through the owner on every access; it is null until setOwners runs.
     */
    override val dialogState: LoadingDialogState? get() = loadingDialogOwner?.dialogState

    override val dialogState2: AlertDialogState? get() = alertDialogOwner?.dialogState2

    override val state: SaveDialogState get() = alertState

    override suspend fun buildSaveData() = PromptActionHandler.prepareSaveData(this)

    // 是否有弹窗正在显示
    fun isAnyDialogShown(): Boolean {
        // Counts the loading dialog, the alert dialog and this object's save dialog.
        return dialogState.isDialogShown() ||
            dialogState2.isDialogShown() ||
            alertState.isShown()
    }

    /**
     * Undo maps to the store's processSecond and redo to processFirst, each given this object.
     */
    override suspend fun undo() {
        scaffoldState.processSecond(this)
    }

    override suspend fun redo() {
        scaffoldState.processFirst(this)
    }

    /**
     * Used by load, close and commit; it recycles every stored image and then restores
     * imageLoader's pending painter.
     */
    suspend fun clearHistory() {
        scaffoldState.clearIfAllMatch {
            it.recycle()
            true
        }
        imageLoader.restorePendingPainter()
    }

    /**
     * Committing keeps the current image and empties the history rather than saving it.
     */
    override suspend fun commit() = clearHistory()

    /**
     * The flag is passed on as imageLoader's detail mode.
     */
    override fun setEnabled(isComparable: Boolean) {
        imageLoader.setDetailMode(isComparable)
    }

    suspend fun currentImageKey(): String? {
        // With no current painter a null image is passed, along with imageLoader's current key.
        val image = imageLoader.currentPainter?.let { ImagePainter.asImage(it) }
        // Returns the key the store gives back for the stored image.
        return scaffoldState.storeImage(image, imageLoader.imageKey)
    }

    // =========================================================================================
    // 函数: refreshImage(image, key)
    // 用途: 在主线程中保存图片
    // =========================================================================================
    suspend fun storeImage(image: Image?, key: String?) {
        // The image is set on the Main dispatcher no matter which dispatcher the caller is on.
        withContext(Dispatchers.Main) {
            imageLoader.setImage(image, key)
        }
    }

    fun getScaleValue() = imageLoader.getScaleState().value

    // =========================================================================================
    // 函数: zoomIn(delta)
    // 用途: 放大图片, 模态控制器优先
    // =========================================================================================
    fun zoomIn(@IntRange(from = 1) delta: Int) {
        // A modal controller takes over the zoom, and imageLoader's scale stays unchanged; zoomOut
        // follows the same rule.
        val controller = getController()
        if (controller != null && controller.isModal()) {
            controller.zoomIn(delta)
            return
        }
        imageLoader.zoomIn(delta)
    }

    // =========================================================================================
    // 函数: zoomOut(delta)
    // 用途: 缩小图片, 模态控制器优先
    // =========================================================================================
    fun zoomOut(@IntRange(from = 1) delta: Int) {
        val controller = getController()
        if (controller != null && controller.isModal()) {
            controller.zoomOut(delta)
            return
        }
        imageLoader.zoomOut(delta)
    }

    // =========================================================================================
    // 函数: setScope(coroutineScope)
    // 用途: 设置协程作用域
    // 注意:
    // 1. 尚无控制器时按当前路由创建一个
    // =========================================================================================
    fun setScope(coroutineScope: CoroutineScope) {
        // Passing the scope that is already set does nothing, so repeated calls from recomposition
        // do not recreate controllers.
        if (coroutineScope != imageLoader.scope) {
            imageLoader.scope = coroutineScope
            if (getController() == null) {
                // Creates the controller for the current route but does not start it; starting
                // happens in syncImage or on a later image load.
                setControllerInternal(controllerFactory.getOrCreate(routeController.findItemByType(routeController.currentRouteType)))
                // The owners are set by now (Scaffold calls setOwners first): the first tool gets them as
                // attachController gives them to later ones.
                getController()?.let(::bindOwners)
            }
            val activeScope = imageLoader.scope
            // No image sync is launched while the scope is GlobalScope.
            if (activeScope != GlobalScope) {
                activeScope.launch {
                    syncImage()
                }
            }
        }
    }

    fun setOwners(
        composeWindow: ComposeWindow,
        loadingDialogStateOwner: LoadingDialogStateOwner,
        toastStateOwner: ToastStateOwner,
        alertDialogStateOwner: DialogStateOwner,
        retouchDialogStateOwner: DialogHolder,
        topBarStateOwner: TopBarStateOwner,
    ) {
        // The window is updated on every call, even when the owners below are unchanged.
        this.composeWindow = composeWindow
        // Returning early means the retouch dialog listeners are registered only when the loading
        // or alert owner changes.
        if (loadingDialogOwner == loadingDialogStateOwner && alertDialogOwner == alertDialogStateOwner) return
        loadingDialogOwner = loadingDialogStateOwner
        alertDialogOwner = alertDialogStateOwner
        // Only the two dialog states are pushed to an existing controller; its toast state is set
        // in bindOwners.
        getController()?.dialogState = loadingDialogStateOwner.dialogState
        getController()?.dialogState2 = alertDialogStateOwner.dialogState2
        // This object becomes both the edit-change listener and the menu-bar enable source for the
        // retouch dialog.
        retouchDialogStateOwner.dialogState.setEditChangeListener(this)
        retouchDialogStateOwner.dialogState.setMenuBarEnableState(this)
    }

    /**
     * A retouch edit change asks the same confirmations as awaitCanChange and goes ahead only on
     * true.
     */
    override suspend fun onEditChange(): Boolean = awaitCanChange()

    /**
     * False while any dialog is showing or the loading animation runs; with no loading owner, only
     * the dialogs count.
     */
    override val isEnabled: Boolean get() = !isAnyDialogShown() && dialogState?.isLoadingAnimateRun() != true

    /**
     * History size is reported as zero, and reset below does nothing.
     */
    override val historySize: Int get() = 0

    override fun reset() {}

    // 根据当前图片同步控制器的退出/绑定
    private suspend fun syncImage() {
        // For example, with no image and a resumed controller the controller exits; with an image
        // and a paused controller it is attached; the other two cases change nothing.
        withContext(Dispatchers.Main) {
            val controller = getController() ?: return@withContext
            val imageSource: ImageSource? = currentImageSourceState
            if (imageSource == null && controller.resumed.value) {
                controller.onExit()
            } else if (imageSource != null && !controller.resumed.value) {
                attachController(controller)
            }
        }
    }

    /**
     * Owners are bound before the old controller exits, and onReady runs before start.
     */
    private suspend fun attachController(controller: ScreenController) {
        bindOwners(controller)
        val current = getController()
        // The previous controller exits only when it differs from the new one, so reattaching the
        // same controller does not exit it.
        if (current != controller && current != null) {
            current.onExit()
        }
        setControllerInternal(controller)
        controller.onReady()
        controller.start()
    }

    /**
     * Copies whatever owner states are current, which may be null before setOwners.
     */
    private fun bindOwners(controller: ScreenController) {
        controller.dialogState = dialogState
        controller.dialogState2 = dialogState2
        controller.toastState = toastState
    }

    private fun setController(controller: ScreenController, callback: () -> Unit) {
        Logger.debug("setController: $controller")
        // Reselecting the current controller skips both the attach and the route callback.
        if (controller != getController()) {
            imageLoader.scope.launch {
                attachController(controller)
                callback()
            }
        }
    }
}
