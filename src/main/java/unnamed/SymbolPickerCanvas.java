/*
 * Full-screen picker that shows a grid image of 16-pixel symbol cells and lets the user choose one
 * with keys or the pointer. The selection is a row and a column, with -1 meaning nothing chosen
 * yet. Key moves wrap around the grid edges, and hitTest maps pointer positions to cells. Choosing
 * hands the cell's code to the return screen, which must implement SelectionListener, and then
 * switches back to it. The grid shape sits in static fields shared by all instances: 10 columns by
 * 7 rows, or 7 by 10 on device model 3, where only half the grid is drawn at a time.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import zenvilor.xim.XIM;

public class SymbolPickerCanvas  extends Canvas implements CommandListener
{
    /**
     * Static, so a model-3 switch made by any constructor holds for every instance afterwards.
     */
    private static int rowCount;
    private static int columnCount = 10;

    /**
     * Selected cell, -1 until the first key press or pointer hit. The row-major index
     * row*columnCount+col picks both the label and the code.
     */
    public int selectedRow;
    public int selectedCol;
    /**
     * Top-left corner of the grid image that centres it on the canvas.
     */
    public int originX;
    public int originY;
    public int gridWidth;
    public int gridHeight;
    /**
     * Extra shift added to origin when the grid is drawn and hit-tested.
     */
    public int offsetX;
    public int offsetY;
    private Image gridImage;
    private Command selectCommand;
    private Command cancelCommand;
    private Command helpCommand;
    /**
     * Cell found by the last hitTest, read only after it returned 0.
     */
    private int hitRow;
    private int hitCol;
    public Displayable returnScreen;
    private final String title = XIM.settings.getString(78);
    /**
     * Codes handed to the listener, indexed by cell. labelTexts gives the display names and may
     * have more entries.
     */
    private final String[] values;
    private String[] labelTexts;

    public SymbolPickerCanvas(Displayable returnScreen)
    {
        this.selectCommand = new Command(XIM.settings.getString(52), XIM.screenMode, 1);
        this.cancelCommand = new Command(XIM.settings.getString(53), Command.SCREEN, 1);
        this.helpCommand = new Command(XIM.settings.getString(54), Command.SCREEN, 1);
        this.labelTexts = XIM.settings.getLabels();
        // No selection at first, so the first key press only selects the top-left cell.
        this.selectedCol = -1;
        this.selectedRow = -1;
        this.values = XIM.emoticonCodes;
    	
        this.returnScreen = returnScreen;
        this.gridImage = XIM.emoticonImage;
        this.gridWidth = this.gridImage.getWidth();
        this.gridHeight = this.gridImage.getHeight();
    	// Model 3 uses 7 columns by 10 rows, shown as two halves of 5 rows each.
    	if(XIM.deviceModel == 3)
    	{
    		columnCount = 7;
            rowCount = 10;
    	}
        // Centres the grid: a 176-pixel-wide canvas and a 160-pixel image give originX 8.
        this.originX = (this.getWidth() - this.gridWidth) >> 1;
        this.originY = (this.getHeight() - this.gridHeight) >> 1;
    	this.addCommand(this.selectCommand);
    	this.addCommand(this.cancelCommand);
        this.addCommand(this.helpCommand);
    	this.setCommandListener(this);
		return;
    }

    /**
     * Select passes the selected cell's code to the return screen and goes back to it even when
     * nothing is selected. The return screen's class must implement SelectionListener or the cast
     * fails. An index past the last code passes an empty string. Cancel goes back with no
     * callback, and Help opens an InfoScreen over this canvas.
     */
    public void commandAction(Command command, Displayable displayable)
    {
        if(command == this.selectCommand)
        {
        	if(this.selectedCol != -1)
        	{
            	String value = this.getValue((this.selectedRow * SymbolPickerCanvas.columnCount) + this.selectedCol);
            	if(value != null)
            	{
            		((SelectionListener)this.returnScreen).onSelected(value);
            	}
        	}
			Display.getDisplay(XIM.midlet).setCurrent(this.returnScreen);
        }
        else
        {
			if(command == this.cancelCommand)
			{
				Display.getDisplay(XIM.midlet).setCurrent(this.returnScreen);
			}
            else
            {
            	if(command == this.helpCommand)
            	{
            		Display.getDisplay(XIM.midlet).setCurrent(new InfoScreen(this, 6));
            	}
            }
        }
		return;
    }

    /**
     * Text shown with the grid: the label, plus a space and the code when that index has one. It
     * is empty when no label exists; with no selection and 10 columns, for example, the index is
     * -1*10 + -1 = -11.
     */
    private String formatItem(int index)
    {
        String result;

        if(((index < 0) || (index >= this.labelTexts.length)))
        {
            result = "";
        }
        else
        {
        	if(index >= this.values.length)
            {
				result = this.labelTexts[index];
            }
			else
			{
            	result = this.labelTexts[index] + " " + this.values[index];
			}
        }
        return result;
    }

    /**
     * Gives an empty string, not null, for indexes outside the codes.
     */
    private String getValue(int index)
    {
        return ((index < 0) || (index >= this.values.length)) ? "" : this.values[index];
    }

    /**
     * Maps a pointer position to a cell. On a hit it stores the cell in hitRow and hitCol and
     * returns 0. It returns -1 when the point is outside the drawn grid or past the last column or
     * row. Edges are exclusive and cells are 16 pixels: a point 40 pixels right of and 20 pixels
     * below the grid corner is column 2, row 1, or row 6 when model 3 shows the lower half.
     */
    private int hitTest(int pointerX, int pointerY)
    {
    	int top = this.offsetY + this.originY;
    	int height = this.gridHeight;
    	int firstRow = 0;
    	// Model 3 draws the grid below the title and shows only the half that holds the selected
    	// row, as paint does.
    	if(XIM.deviceModel == 3)
    	{
    		top = 2 * Font.getDefaultFont().getHeight() + 5;
    		height = this.gridHeight / 2;
    		firstRow = this.selectedRow >= 5 ? 5 : 0;
    	}
    	if(pointerX > this.offsetX + this.originX && pointerX < this.offsetX + this.originX + this.gridWidth &&
			pointerY > top && pointerY < top + height)
    	{
    		int x = pointerX - (this.offsetX + this.originX);
    		int y = pointerY - top;

    		this.hitCol = x / 16;
    		this.hitRow = firstRow + y / 16;

    		return this.hitCol >= SymbolPickerCanvas.columnCount ? -1 : this.hitRow >= SymbolPickerCanvas.rowCount ? -1 : 0;
    	}
		return -1;
    }
    
    /**
     * Moves the selection by game action and repaints at once. FIRE acts as Select and other keys
     * do nothing. With no selection, any key only selects cell 0,0.
     */
    public final void keyPressed(int key)
    {
    	if(this.selectedCol != -1)
    	{
    		switch(this.getGameAction(key))
    		{
    			case Canvas.UP:
    			{
					this.selectedRow--;
    				break;
    			}
    			case Canvas.DOWN:
    			{
					this.selectedRow++;
    				break;
    			}
    			case Canvas.LEFT:
    			{
    				this.selectedCol--;
    				break;
    			}
    			case Canvas.RIGHT:
    			{
    				this.selectedCol++;
    				break;
    			}
    			case Canvas.FIRE:
    			{
    				this.commandAction(this.selectCommand, this);
    				return;
    			}
    			default:
    			{
    				return;
    			}
			}
    	}
		else
		{
    		this.selectedCol = 0;
    		this.selectedRow = 0;
		}

    	// A move can step one cell off the grid; UP from row 0 gives -1, which becomes the last
    	// row.
    	this.clampSelection();

		this.repaint();
		this.serviceRepaints();
    }

    /**
     * Held keys keep moving the selection.
     */
    public final void keyRepeated(int key)
    {
		this.keyPressed(key);
    }

    /**
     * Clears to white, then draws the title, the selected item's text and the grid. The highlight
     * is a 15-pixel square drawn in colour 0xFF, 1 pixel inside its 16-pixel slot.
     */
    public final void paint(Graphics g)
    {
    	if(XIM.deviceModel == 3)
    	{
        	int color = g.getColor();

        	g.setColor(0xFFFFFF);
        	g.fillRect(0, 0, this.getWidth(), this.getHeight());

        	g.setColor(0xFF);
        	int width = g.getFont().stringWidth(this.title);
        	int height = 2 + g.getFont().getHeight();
        	g.drawString(this.title, (this.getWidth() - width) >> 1, height, Graphics.LEFT | Graphics.TOP);

        	String text = this.formatItem((this.selectedRow * SymbolPickerCanvas.columnCount) + this.selectedCol);
        	width = g.getFont().stringWidth(text);
        	height = (this.getHeight() - g.getFont().getHeight() - 2);
        	g.drawString(text, (this.getWidth() - width) >> 1, height, Graphics.LEFT | Graphics.BOTTOM);

    		int imgX = (this.getWidth() - this.gridImage.getWidth()) / 2;
    		// The grid starts two font heights plus 5 pixels down, the same top that hitTest uses.
    		int imgY = g.getFont().getHeight() + 5 + g.getFont().getHeight();

    		g.translate(imgX, imgY);

    		// The clip is read after translating, so these values are in translated coordinates
    		// and must be restored before the translate is undone.
    		int clipX = g.getClipX();
    		int clipY = g.getClipY();
    		int clipW = g.getClipWidth();
    		int clipH = g.getClipHeight();
    		// only half of the grid fits; show the half that holds the selected row
    		g.setClip(0, 0, this.gridImage.getWidth(), this.gridImage.getHeight() / 2 + 1);

    		if(this.selectedRow >= 5)
    		{
    			// Drawing the image half its height higher brings rows 5..9 into the clipped area.
    			g.drawImage(this.gridImage, 0, -(this.gridImage.getHeight()/2), Graphics.LEFT | Graphics.TOP);
    		}
    		else
    		{
    			g.drawImage(this.gridImage, 0, 0, Graphics.LEFT | Graphics.TOP);
    		}

    		g.setColor(color);
    		if(this.selectedCol != -1 && this.selectedRow != -1)
    		{
    			int x1 = 1 + (16 * this.selectedCol);
    			int y1;

    			if(this.selectedRow >= 5)
    			{
    				// Row within the visible half: row 7, column 3 puts the box at 49, 33.
    				y1 = 1 + (16 * (this.selectedRow - 5));
    			}
    			else
    			{
    				y1 = 1 + (16 * this.selectedRow);
    			}

    			g.setColor(0xFF);
    			g.drawRect(x1, y1, 15, 15);
    		}

    		g.setClip(clipX, clipY, clipW, clipH);
    		g.translate(-imgX, -imgY);
    	}
    	else
    	{
	        int color = g.getColor();
	
	        g.setColor(0xFFFFFF);
	        g.fillRect(0, 0, this.getWidth(), this.getHeight());
	
	        g.setColor(0xFF);
			int width = g.getFont().stringWidth(this.title);
			// Centres the title's top in the space above the grid.
			int height = (this.originY - g.getFont().getHeight()) / 2;
			g.drawString(this.title, (this.getWidth() - width) >> 1, height, Graphics.LEFT | Graphics.TOP);
	
			String text = this.formatItem((this.selectedRow * SymbolPickerCanvas.columnCount) + this.selectedCol);
			width = g.getFont().stringWidth(text);
			// Centres the text in the band below the grid. With a 320-pixel canvas, the grid
			// bottom at 250 and a 20-pixel font, (320-250-20)/2 + 250 + 20 = 295 is its bottom,
			// which leaves 25 pixels above and below.
			height = (this.getHeight() - (this.offsetY + this.originY + this.gridHeight) - g.getFont().getHeight()) / 2 + (this.offsetY + this.originY + this.gridHeight) + g.getFont().getHeight();
			g.drawString(text, (this.getWidth() - width) >> 1, height, Graphics.LEFT | Graphics.BOTTOM);
	
	        g.drawImage(this.gridImage, this.offsetX + this.originX, this.offsetY + this.originY, Graphics.LEFT | Graphics.TOP);
	        g.setColor(color);
	
	        // Nothing selected, so no highlight is drawn.
	        if((this.selectedCol == -1) || (this.selectedRow == -1))
			{
				return;
			}
	
	
			int x = 1 + (16 * this.selectedCol);
			int y = 1 + (16 * this.selectedRow);
			g.setColor(0xFF);
			g.drawRect(x + this.originX, y + this.originY, 15, 15);
    	}
		return;
    }

    /**
     * Follows the pointer across cells and repaints only when the hit cell differs from the
     * selection. A miss leaves the selection as it was.
     */
    public void pointerDragged(int x, int y)
    {
    	if(this.hitTest(x, y) == -1)
		{
			return;
		}
    	if(this.selectedCol == this.hitCol && this.selectedRow == this.hitRow)
		{
			return;
		}
    	this.selectedCol = this.hitCol;
		this.selectedRow = this.hitRow;
		this.repaint();
		this.serviceRepaints();
		return;
    }

    public void pointerPressed(int x, int y)
    {
    	this.pointerDragged(x, y);
		return;
    }

    /**
     * Lifting the pointer commits the choice. The cell under it, or the earlier selection after a
     * miss, goes through Select, which also leaves the canvas.
     */
    public void pointerReleased(int x, int y)
    {
    	this.pointerDragged(x, y);
		this.commandAction(this.selectCommand, this);
		return;
    }

    // wraps the selection around the grid edges
    private final void clampSelection()
    {
    	// With 10 columns, LEFT from column 0 reaches -1 and wraps to 9.
    	if(this.selectedCol < 0)
    	{
    		this.selectedCol = 0;
    		this.selectedCol = SymbolPickerCanvas.columnCount - 1;
    	}

    	if(this.selectedCol >= SymbolPickerCanvas.columnCount)
    	{
    		this.selectedCol = SymbolPickerCanvas.columnCount - 1;
    		this.selectedCol = 0;
    	}

    	if(this.selectedRow < 0)
    	{
    		this.selectedRow = 0;
    		this.selectedRow = SymbolPickerCanvas.rowCount - 1;    		
    	}

    	if(this.selectedRow >= SymbolPickerCanvas.rowCount)
    	{
    		this.selectedRow = SymbolPickerCanvas.rowCount - 1;
    		this.selectedRow = 0;
    	}
    }
    
    /**
     * Default grid shape, 10 columns by 7 rows, set when the class loads; model-3 instances change
     * it in the constructor.
     */
    static
    {
    	columnCount = 10;
        rowCount = 7;
    }
}
