// Stand-in for a layout class that no registry serves: stacks the visible components top to
// bottom at their preferred heights, stretched to the container's width, vgap between them and
// hgap at the sides.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

public class VerticalFlowLayout extends FlowLayout {
	private static final long serialVersionUID = 1L;

	public void layoutContainer(Container target) {
		Insets insets = target.getInsets();
		int nWidth = target.getWidth() - insets.left - insets.right - 2 * getHgap();
		int nY = insets.top + getVgap();
		for (Component component : target.getComponents()) {
			if (component.isVisible()) {
				int nHeight = component.getPreferredSize().height;
				component.setBounds(insets.left + getHgap(), nY, nWidth, nHeight);
				nY += nHeight + getVgap();
			}
		}
	}

	public Dimension preferredLayoutSize(Container target) {
		Insets insets = target.getInsets();
		Dimension size = new Dimension(0, getVgap());
		for (Component component : target.getComponents()) {
			if (component.isVisible()) {
				Dimension componentSize = component.getPreferredSize();
				size.width = Math.max(size.width, componentSize.width);
				size.height += componentSize.height + getVgap();
			}
		}
		size.width += insets.left + insets.right + 2 * getHgap();
		size.height += insets.top + insets.bottom;
		return size;
	}

	public Dimension minimumLayoutSize(Container target) {
		return preferredLayoutSize(target);
	}
}
