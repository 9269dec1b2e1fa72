/*
 * Keeps the participant keys of one conversation and the entries shown for it, and draws a
 * scrolled window of those entries on the given Graphics. Entries arrive through add (each
 * participant after the first) and appendLine (which also marks the box modified). Both go through
 * addLine, which keeps totalHeight in step. paint measures how many lines fit and stores that in
 * nDisplayArea. Before the first paint that value is 0, so scroll leaves the offset unchanged and
 * scrollToEnd returns at once. When removeFromItems empties the key list, the owning MsnSession is
 * disconnected and dropped.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import zenvilor.xim.XIM;

/**
 * A conversation view: items holds the participant keys, lines the rendered entries. Heights and
 * scroll offsets count text lines, not pixels, and each entry adds its getLineCount() to
 * totalHeight.
 */
public class TextBox
{
    public TextBox(MsnSession owner, String name) {
  		this.owner = owner;
  		this.name = name;
  		items = new Vector(1, 3);
  		lines = new Vector(1, 10);
  	}

    /**
     * Only the first matching key is removed; once the last key goes, owner is null and getOwner
     * returns null.
     */
    public final void removeFromItems(String buddy)
    {
        removeItem(buddy);
        Vector v = getItems();
        if(v.size() == 0)
        {
            owner.disconnect();
            owner = null;
        }
    }

    /**
     * Keys are not checked for duplicates. The first key also names the box when no name is set,
     * and each later key adds a line built from the key, the item and settings text 34.
     */
    public final void add(String key, String item)
    {
        getItems().addElement(key);
        if(getName() == null || getName().length() == 0)
            name = key;
        if(getItems().size() > 1)
            addLine(new ItemDescriptor(key, item, XIM.settings.getValue(34), (byte)0), true);
    }

    /**
     * leftSide chooses LabelText's three-argument constructor with true, or its two-argument one.
     */
    public final void addLine(ItemDescriptor itemDescriptor, boolean leftSide)
    {
        LabelText labeltext;
        if(leftSide)
            labeltext = new LabelText(itemDescriptor.getLabel(), itemDescriptor.getKey(), true);
        else
            labeltext = new LabelText(itemDescriptor.getLabel(), itemDescriptor.getKey());
        lines.addElement(labeltext);
        totalHeight += labeltext.getLineCount();
    }

    public final boolean contains(String itemName)
    {
        int nItem = items.size();
        for(int i = 0; i < nItem; i++)
            if(((String)items.elementAt(i)).equals(itemName))
                return true;

        return false;
    }

    public MsnSession getOwner()
    {
        return owner;
    }

    public final String getName()
    {
        return name;
    }

    public final Vector getItems()
    {
        return items;
    }

    public final boolean isModified()
    {
        return modified;
    }

    public final void appendLine(ItemDescriptor item)
    {
        setModified(true);
        addLine(item, false);
    }

    // Returns false when scrolling down has reached the end of the text
    public final boolean scroll(PaintableItem pi, int direction)
    {
        boolean reachEnd = false;
        int newOffset = nScrollPos;
        switch(direction)
        {
        case Canvas.UP:
            newOffset -= nDisplayArea;
            if(newOffset < 0)
                newOffset = 0;
            break;

        case Canvas.DOWN:
            if(newOffset + nDisplayArea >= totalHeight)
                reachEnd = true;
            newOffset += nDisplayArea;
            if(newOffset >= totalHeight - nDisplayArea)
                newOffset = totalHeight - nDisplayArea;
            if(newOffset < 0)
                newOffset = 0;
            break;

        // Other directions leave the offset unchanged and report true.
        default:
            return true;
        }
        if(newOffset != nScrollPos)
            nScrollPos = newOffset;
        if(reachEnd)
            return false;
        else
            return true;
    }

    public final void paint(Graphics g, int width, int height)
    {
        // The end clamp below can make the offset negative when totalHeight is smaller than
        // nDisplayArea; such an offset is reset here, and this paint draws nothing.
        if(nScrollPos < 0)
        {
            nScrollPos = 0;
            return;
        }
        lineHeight = g.getFont().getHeight();
        // Integer division drops a partial last line; for example, height 100 with a 14-pixel font
        // gives 7.
        nDisplayArea = height / lineHeight;
        // lastHeight holds the previous height; when the height changes, the view pages forward one
        // screen and is clamped to the end.
        if(lastHeight != 0 && lastHeight != height)
        {
            nScrollPos += nDisplayArea;
            if(nScrollPos >= totalHeight - nDisplayArea)
                nScrollPos = totalHeight - nDisplayArea;
        }
        lastHeight = height;
        // Two pixels narrower, plus the translate(1, 0) below, leaves a one-pixel margin on each
        // side.
        width -= 2;
        LabelText labeltext = null;
        int nFirstLine = 0;
        int nCurScrollPos = nScrollPos;
        int nDisplayLeft = nDisplayArea;
        int nLines = lines.size();
        int oldColor = g.getColor();
        g.setColor(0xffffff);
        g.fillRect(0, 0, width, height);
        g.setColor(oldColor);
        // the caller's translation, given back at the end
        int translateX = g.getTranslateX();
        int translateY = g.getTranslateY();
        g.translate(1, 0);
        // Skips whole entries by their line counts, leaving nCurScrollPos at 0 or below. With
        // entries of 3 and 4 lines and nScrollPos 5, it ends at -2 after skipping both, so the
        // second entry is partly visible.
        for(; nCurScrollPos > 0; nCurScrollPos -= labeltext.getLineCount())
            labeltext = (LabelText)lines.elementAt(nFirstLine++);

        // The first visible entry is only partly scrolled into view
        if(nCurScrollPos < 0)
        {
            // In that example nWrappedLine is 2, the number of that entry's lines still below the
            // top of the view.
            int nWrappedLine = nCurScrollPos + labeltext.getLineCount();
            TextRenderer.drawWrappedText(labeltext.value, g.getFont(), g, width, height, 0, 0, nWrappedLine - 1, -1);
            g.translate(0, (labeltext.getLineCount() - nWrappedLine) * lineHeight);
            nDisplayLeft -= (labeltext.getLineCount() - nWrappedLine) - 1;
        }
        // i counts the display lines left; each entry draws its title line, then its value on the
        // following getLineCount() - 1 lines.
        for(int i = nDisplayLeft; i > 0 && nFirstLine < lines.size(); i -= labeltext.getLineCount())
        {
            labeltext = (LabelText)lines.elementAt(nFirstLine++);
            // Titles are drawn in colour 255, which is pure blue in 0xRRGGBB, and values in black.
            g.setColor(255);
            TextRenderer.drawWrappedText(labeltext.title, g.getFont(), g, width, height, 0, 4, 0, 1);
            g.setColor(0);
            if(i == 1)
                break;
            g.translate(0, lineHeight);
            TextRenderer.drawWrappedText(labeltext.value, g.getFont(), g, width, height, 0, 0, 0, -1);
            g.translate(0, (labeltext.getLineCount() - 1) * lineHeight);
        }
        g.translate(translateX - g.getTranslateX(), translateY - g.getTranslateY());
    }

    private final void removeItem(String s)
    {
        int nItem = items.size();
        for(int i = 0; i < nItem; i++)
            if(s.equals((String)items.elementAt(i)))
            {
                items.removeElementAt(i);
                break;
            }

    }

    public void setOwner(MsnSession session)
    {
        owner = session;
    }

    /**
     * Shows the last page; for example, totalHeight 25 with 10 visible lines gives offset 15, and
     * shorter text starts at 0.
     */
    public void scrollToEnd()
    {
        if(nDisplayArea <= 0)
            return;
        nScrollPos = totalHeight - nDisplayArea;
        if(nScrollPos < 0)
            nScrollPos = 0;
    }

    public final void setModified(boolean modified)
    {
        this.modified = modified;
    }

    public final void onResize(int width, int height)
    {
    }

    private String name;
    private MsnSession owner;
    private Vector lines;
    public boolean modified;
    /**
     * 0 until the first paint, which lets paint tell a first draw apart from a change of height.
     */
    private int lastHeight;
    private int lineHeight;
    /**
     * Only addLine changes it, adding each new entry's line count.
     */
    private int totalHeight;
    private int nScrollPos = 0;
    private int nDisplayArea;
    private Vector items;

}
