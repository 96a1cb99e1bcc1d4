// Popup and associative links of converted topics; the event comes as the first argument.

// Shows the topic at url in a small window.
function popup(evt, url)
{
  window.open(url, "topicPopup", "width=400,height=300,resizable=yes,scrollbars=yes");
}

// Lists the labels of the {label: destination} map as links in the NNalinkDiv that the
// converted topic holds, at the place clicked.
function alink(evt, links)
{
  var div = document.getElementById("NNalinkDiv");
  while (div.firstChild)
    div.removeChild(div.firstChild);
  for (var label in links)
  {
    var link = document.createElement("a");
    link.setAttribute("href", links[label]);
    link.textContent = label;
    div.appendChild(link);
  }
  div.style.left = evt.pageX + "px";
  div.style.top = evt.pageY + "px";
  div.style.visibility = "visible";
}
