/*
 * Registers TemplateMenuView with React Native under the name "TemplateMenuView". It creates each
 * view with a fixed resource id, exposes a "refresh" command that runs the view's no-argument
 * updateView, and exports the onItemClick direct event that the view emits.
 * needsCustomLayoutForChildren returns true, so React Native does not lay out the view's children;
 * the view's own frame callback does.
 */
package com.telbevik.lsez.rnmodule.mcrn.ReactView.ReactTemplateMenuView;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.telbevik.lsez.R;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * 文件介绍: 原生点培模板
 */
public class TemplateMenuViewManager extends ViewGroupManager<TemplateMenuView> {

    private static final int COMMAND_REFRESH_ID = 1;
    private static final String COMMAND_REFRESH_NAME = "refresh";

    @Override
    protected TemplateMenuView createViewInstance(ThemedReactContext reactContext) {
        TemplateMenuView templateMenuView = new TemplateMenuView(reactContext);
        templateMenuView.setId(R.id.template_menu_view);
        return templateMenuView;
    }

    @Override
    public String getName() {
        return "TemplateMenuView";
    }

    @Override
    public boolean needsCustomLayoutForChildren() {
        return true;
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        // Maps the JavaScript command name "refresh" to id 1, which receiveCommand switches on.
        return MapBuilder.of(
                COMMAND_REFRESH_NAME,
                COMMAND_REFRESH_ID
        );
    }

    @Override
    public void receiveCommand(TemplateMenuView root, int commandId, @Nullable ReadableArray args) {
        switch (commandId) {
            case COMMAND_REFRESH_ID:
                root.updateView();
                break;
            // Any command id other than refresh is ignored.
            default:
                break;
        }
    }

    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.of(
                "onItemClick", // 只有此处的命名和注册的回调事件名对应，才会成功
                MapBuilder.of("registrationName", "onItemClick")
        );
    }
}
