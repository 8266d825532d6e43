/*
 * Accessibility delegate for one layout node inside a ComposeHostView. When the platform fills an
 * AccessibilityNodeInfo, it first runs the default initialization and hides the node if the bridge
 * is suppressed. It then sets the parent to the nearest semantics-bearing ancestor, or to the host
 * view itself. Finally it adds traversal-before and traversal-after links from the bridge's id
 * maps, linking to an embedded Android view when one has the target id.
 */
package app.compose;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import accessibility.DelegateBase;
import interop.EmbeddedView;
import node.TreeNode;
import nodeinfo.NodeInfoWrapper;

public final class SemanticsAccessibilityDelegate extends DelegateBase {
	public final ComposeHostView androidView;
	public final TreeNode layoutNode;
	public final ComposeHostView hostView;

	public SemanticsAccessibilityDelegate(ComposeHostView androidView, TreeNode layoutNode, ComposeHostView hostView) {
		this.androidView = androidView;
		this.layoutNode = layoutNode;
		this.hostView = hostView;
	}

	@Override
	public final void initializeNodeInfo(View view, NodeInfoWrapper nodeInfo) {
		AccessibilityNodeInfo info = nodeInfo.info;
		platformDelegate.onInitializeAccessibilityNodeInfo(view, info);
		ComposeHostView androidView = this.androidView;
		AccessibilityBridge accessibility = androidView.accessibility;
		if (accessibility.isSuppressed()) {
			info.setVisibleToUser(false);
		}
		TreeNode layoutNode = this.layoutNode;

		// Nearest ancestor that carries semantics (kind 8).
		TreeNode parent = layoutNode.getParentNode();
		while (parent != null && !parent.nodeChain.hasKind(8)) {
			parent = parent.getParentNode();
		}
		Integer parentId = parent != null ? parent.id : null;
		// A missing ancestor and the semantics root are both mapped to -1. A node directly under
		// the root therefore gets the host view as its parent, with virtual id -1.
		if (parentId == null || parentId.intValue() == androidView.getSemanticsOwner().rootNode().id) {
			parentId = -1;
		}
		// The id is stored on the wrapper as well, so it matches the parent set on info.
		int parentValue = nodeInfo.parentId = parentId;
		ComposeHostView hostView = this.hostView;
		info.setParent(hostView, parentValue);

		int semanticsId = layoutNode.id;
		// A lookup result of -1 means this node has no traversal-before target.
		int beforeId = accessibility.beforeIds.lookup(semanticsId);
		if (beforeId != -1) {
			// An embedded Android view with that semantics id is linked directly; otherwise the
			// target is a virtual child of the host view.
			EmbeddedView embedded = PlatformUtils.findViewBySemanticsId(androidView.getAndroidViewsHandler$ui_release(), beforeId);
			if (embedded != null) {
				info.setTraversalBefore(embedded);
			} else {
				info.setTraversalBefore(hostView, beforeId);
			}
			// Passes this node's id and info with beforeKey; the after step below does the same
			// with afterKey.
			ComposeHostView.addTraversalInfo(androidView, semanticsId, info, accessibility.beforeKey);
		}
		// Mirrors the before step for the traversal-after target.
		int afterId = accessibility.afterIds.lookup(semanticsId);
		if (afterId != -1) {
			EmbeddedView embedded = PlatformUtils.findViewBySemanticsId(androidView.getAndroidViewsHandler$ui_release(), afterId);
			if (embedded != null) {
				info.setTraversalAfter(embedded);
			} else {
				info.setTraversalAfter(hostView, afterId);
			}
			ComposeHostView.addTraversalInfo(androidView, semanticsId, info, accessibility.afterKey);
		}
	}
}
