// Popup and associative links of converted topics; the event is read from window.event.

// Shows the topic at url in a small window.
function popup(url)
{
  window.open(url, "topicPopup", "width=400,height=300,resizable=yes,scrollbars=yes");
}

// Lists the labels of the {label: destination} map as links beside the clicked link.
function alink(links)
{
  var box = document.getElementById("IEalinkBox");
  if (box == null)
  {
    box = document.createElement("div");
    box.id = "IEalinkBox";
    document.body.appendChild(box);
  }
  box.innerHTML = "";
  for (var label in links)
  {
    var link = document.createElement("a");
    link.href = links[label];
    link.appendChild(document.createTextNode(label));
    box.appendChild(link);
  }
  box.style.left = (window.event.clientX + document.documentElement.scrollLeft) + "px";
  box.style.top = (window.event.clientY + document.documentElement.scrollTop) + "px";
  box.style.display = "block";
}
